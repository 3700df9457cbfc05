// Stand-in for the host platform: marks set on components and editors that tell how they are shown to remote clients (client properties and user data).
package com.intellij.ui

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import javax.swing.JComponent

object RemoteTransferUIManager {
  private val forbidLux = Key.create<Boolean>("RemoteTransferUIManager.forbidLux")
  private val wellBeControlizable = Key.create<Boolean>("RemoteTransferUIManager.wellBeControlizable")
  private val paintedQuickly = Key.create<Boolean>("RemoteTransferUIManager.paintedQuickly")

  @JvmStatic
  fun forbidBeControlizationInLux(component: JComponent) = component.putClientProperty(forbidLux, true)

  @JvmStatic
  fun forbidBeControlizationInLux(editor: Editor) = editor.putUserData(forbidLux, true)

  @JvmStatic
  fun setWellBeControlizable(component: JComponent) = component.putClientProperty(wellBeControlizable, true)

  @JvmStatic
  fun isBeControlizationForbiddenInLux(component: JComponent): Boolean = component.getClientProperty(forbidLux) == true

  @JvmStatic
  fun isBeControlizationForbiddenInLux(editor: Editor): Boolean = editor.getUserData(forbidLux) == true

  @JvmStatic
  fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(wellBeControlizable) == true

  @JvmStatic
  fun isPaintedQuickly(component: JComponent): Boolean = component.getClientProperty(paintedQuickly) == true
}
