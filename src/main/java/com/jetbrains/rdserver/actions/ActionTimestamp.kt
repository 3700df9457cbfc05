package com.jetbrains.rdserver.actions

/** Holds the table of texts the backend's popups share; this build ships none (its packed tables are blank). */
object ActionTimestamp {
  fun getStringTable(): Array<String?>? = null
}
