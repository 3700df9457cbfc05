package com.jetbrains.rdserver.ide

/** Tells whether the connected client is the split-mode client: it leaves its marker here when it connects, and clears it when it leaves. */
object BackendSplitComponentApi {
  @Volatile
  private var clientMarker: Any? = null

  @JvmStatic
  fun getClientMarker(): Any? = clientMarker

  @JvmStatic
  fun setClientMarker(marker: Any?) {
    clientMarker = marker
  }
}
