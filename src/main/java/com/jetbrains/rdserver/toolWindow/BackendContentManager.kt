/*
 * Keeps a tool window's contents in a list that is safe to iterate while it changes, and tells
 * registered listeners of each addition. No selection is stored, so the selection is always the
 * head of the list.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.Disposable
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

/** The contents of a backend tool window; the first added is the selected one. */
class BackendContentManager(private val toolWindow: BackendToolWindow) : ContentManager, Disposable {
  /**
   * A panel that carries its own status text for the empty state.
   */
  private class Component : JPanel(), ComponentWithEmptyText {
    private val emptyText = StatusText()

    override fun getEmptyText(): StatusText = emptyText
  }

  private val component = Component()
  private val contents = CopyOnWriteArrayList<Content>()
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()

  override fun getComponent(): JComponent = component

  override fun addContent(content: Content) {
    contents.add(content)
    // Listeners hear of the content after it is in the list, so when it is the first, they already
    // see it as selected.
    listeners.forEach { it.contentAdded(content) }
  }

  override fun getSelectedContent(): Content? = contents.firstOrNull()

  override fun addContentManagerListener(listener: ContentManagerListener) {
    listeners.add(listener)
  }

  override fun dispose() {
    contents.clear()
    listeners.clear()
  }
}
