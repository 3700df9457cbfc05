package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.ide.model.uiautomation.BePopupPosition
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionPointContext
import com.jetbrains.rdserver.editors.getTextControlId
import javax.swing.SwingUtilities

/** Where on the client a point of the backend's UI is. */
object BeBackendContextProvider {
  /** In an editor the client shows: that editor; else the point in its window; null for a point of no window. */
  fun getPointContext(session: ClientAppSession, point: RelativePoint, position: BePopupPosition?): BePopupPositionContext? {
    val component = point.originalComponent ?: return null
    if (component is EditorComponentImpl) {
      component.editor.getTextControlId()?.let { return BePopupPositionEditorContext(it, position) }
    }
    val window = SwingUtilities.getWindowAncestor(component) ?: return null
    val inWindow = SwingUtilities.convertPoint(component, point.originalPoint, window)
    return BePopupPositionPointContext(inWindow.x, inWindow.y, position)
  }
}
