/*
 * Supplies the right action toolbar's component as an active component, made transparent and
 * borderless each time it is requested.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.ui.ActiveComponent
import com.intellij.util.ui.JBUI
import javax.swing.JComponent

public class RightToolbarComponent(private val rightActionToolbar: ActionToolbar) : ActiveComponent.Adapter() {
  override fun getComponent(): JComponent {
    val component = rightActionToolbar.component
    // These settings are reapplied on every getComponent call.
    component.isOpaque = false
    component.border = JBUI.Borders.empty()
    return component
  }
}
