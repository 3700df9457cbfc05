package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings

/** A popup the backend shows to a client: its settings and its content. */
class BackendBeAbstractPopup(val settings: BePopupSettings, contentProvider: BeListPopupContentProvider<*>) : JBPopup {
  var contentProvider: BeListPopupContentProvider<*> = contentProvider
    private set

  var isCanceled: Boolean = false
    private set

  fun setPopupContentProvider(provider: BeListPopupContentProvider<*>) {
    contentProvider = provider
  }

  /** Closes the popup unless its cancel callback refuses, and tells its listeners. */
  override fun cancel() {
    if (isCanceled || settings.cancelCallback?.compute() == false) return
    isCanceled = true
    settings.popupListeners.forEach { it?.onClosed(LightweightWindowEvent(this)) }
  }

  companion object {
    @Volatile
    private var stringTable: Array<String?>? = null

    /** Gives the popups the table of texts they show. */
    fun setStringTable(table: Array<String?>) {
      stringTable = table
    }
  }
}
