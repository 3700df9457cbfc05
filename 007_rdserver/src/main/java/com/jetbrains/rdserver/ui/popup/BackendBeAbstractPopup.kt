package com.jetbrains.rdserver.ui.popup

/** A popup shown to a client. */
class BackendBeAbstractPopup {
  companion object {
    @Volatile
    private var stringTable: Array<String?>? = null

    /** Gives the popups the table of texts they show. */
    fun setStringTable(table: Array<String?>) {
      stringTable = table
    }
  }
}
