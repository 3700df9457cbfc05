package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.net.URI

/** The fingerprint of the host a client session connects to, and the provider that opened it. */
data class ClientFingerprint(val fingerprint: String, val connectionProvider: String) {
  companion object {
    /** The link's `fp` parameter (in its query or fragment), else the link without query and fragment. */
    fun from(uri: URI, connectionProvider: String): ClientFingerprint {
      val parameters = listOfNotNull(uri.rawQuery, uri.rawFragment).flatMap { it.split('&') }
      val fingerprint = parameters.firstOrNull { it.startsWith("fp=") }?.removePrefix("fp=")
                        ?: URI(uri.scheme, uri.authority, uri.path, null, null).toString()
      return ClientFingerprint(fingerprint, connectionProvider)
    }
  }
}
