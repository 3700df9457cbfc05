/*
 * Holds the plain, mutable options a backend popup is built with; the popup and its content
 * provider read and change them after creation.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.util.Processor
import java.awt.Component
import java.awt.Dimension
import javax.swing.JComponent

/** How a backend popup is shown to the client of [session]: title, footer, toolbars, size and when it closes. */
class BePopupSettings(val session: ClientAppSession) {
  var title: String? = null
  var footer: JComponent? = null
  var adText: String? = null
  var pinCallback: Processor<in JBPopup>? = null
  /**
   * Set to true by BeListPopupContentProvider.modifySettings for every chooser.
   */
  var requestFocus: Boolean = false
  var resizable: Boolean = false
  var movable: Boolean = false
  var dimensionServiceKey: String? = null
  var useKeyForXYLocation: Boolean = false
  var rightToolbarComponent: ActiveComponent? = null
  var leftToolbarComponent: Component? = null
  var modal: Boolean = false
  var minimumSize: Dimension? = null
  /**
   * These cancel flags start true, while cancelOnOtherWindowOpen starts false.
   */
  var cancelKeyEnabled: Boolean = true
  /**
   * BackendBeAbstractPopup.cancel stops when this returns false; when it is null, or returns true,
   * the popup closes.
   */
  var cancelCallback: Computable<Boolean>? = null
  var cancelOnClickOutside: Boolean = true
  var cancelOnWindowDeactivation: Boolean = true
  var cancelOnOtherWindowOpen: Boolean = false
  /**
   * Entries may be null; cancel skips them when it sends onClosed.
   */
  val popupListeners: MutableList<JBPopupListener?> = ArrayList()
}
