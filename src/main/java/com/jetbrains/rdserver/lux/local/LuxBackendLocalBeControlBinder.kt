/*
 * Decides which Swing components a Lux backend replaces with a converted control model, and
 * performs the binding. The caller asks accept once per component. It returns ACCEPT_SKIP_SUBTREE
 * for components RemoteTransferUIManager marks as well suited, allowed consoles, qualifying
 * editors and CEF panels, and DO_NOT_ACCEPT for everything else. For an accepted component, bind
 * converts it with toBeModel using the adapter's session. It then suppresses local editor painting
 * for the same lifetime and returns the model together with the host component. Editor rejection
 * walks both the window owner chain and the component parent chain.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import java.awt.Dialog
import java.awt.Window
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

class LuxBackendLocalBeControlBinder: LuxBackendLocalBinder {

  /**
   * Any single failing rule rejects the editor: forbidden by RemoteTransferUIManager, a diff
   * editor, shown in the settings host window, in a modal window chain, or nested in a scroll
   * pane.
   */
  private fun shouldAcceptEditor(
    component: EditorComponentImpl,
    adapter: LuxComponentAdapter,
  ): Boolean {
    val editor = component.editor
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) return false
    if (editor.editorKind == EditorKind.DIFF) return false
    // Editors shown in the settings host window are not accepted
    if ((adapter.window as? RootPaneContainer)?.rootPane
        ?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) return false
    if (isWindowOrItsAncestorModal(adapter.window)) return false
    // The walk starts at the editor's own component, so any JScrollPane among its ancestors causes
    // rejection.
    if (isInsideScrollPane(component.editor.component)) return false
    return true
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    return !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
  }

  private fun isInsideScrollPane(component: Component): Boolean {
    return TreeTraverse.pathToRoot(component) { it.parent }.any { it is JScrollPane }
  }

  override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior {
    if (RemoteTransferUIManager.isWellBeControlizable(component)) {
      return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }

    // A console that is forbidden is not accepted here. It falls through to the later type checks
    // and, unless it matches one of them, ends at DO_NOT_ACCEPT.
    if (component is ConsoleViewImpl) {
      if (shouldAcceptComponent(component)) {
        return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      }
    }

    if (component is EditorComponentImpl) {
      if (shouldAcceptEditor(component, adapter)) {
        return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      } else {
        return LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
      }
    }

    if (component is JBCefBrowser.MyPanel) {
      return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }

    return LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
  }

  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.BindingInfo? {
    // Without a session there is nothing to convert against, so an error is logged and null is
    // returned to leave the component unbound.
    val session = adapter.session ?: run {
      logger.error("Session is null for adapter $adapter")
      return null
    }

    val control = (component as Component).toBeModel(
      TrackOptions(
        session,
        context = BeConversionContext.LUX
      ),
      lifetime
    )

    // This uses the same lifetime as the model, so local painting resumes when the binding ends.
    suppressPainting(component, lifetime)

    return LuxBackendLocalBinder.BindingInfo(
      LxLocalBeControl(control),
      getHostComponent(component)
    )
  }

  /**
   * Suppresses painting of the component's editors while the lifetime is alive.
   */
  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    when (component) {
      is EditorComponentImpl -> {
        val editor = component.editor
        suppressEditorPainting(editor, lifetime)
      }
      is LanguageConsoleImpl -> {
        // Both casts assume EditorImpl. Any other editor implementation would throw
        // ClassCastException here.
        val editor = component.editor as EditorImpl
        suppressEditorPainting(editor, lifetime)
        val consoleEditor = component.consoleEditor as EditorImpl
        suppressEditorPainting(consoleEditor, lifetime)
      }
      is ConsoleViewImpl -> {
        val editor = component.editor as EditorImpl
        suppressEditorPainting(editor, lifetime)
      }
      is JBCefBrowser.MyPanel -> {
        // Nothing is suppressed for CEF panels
      }
      else -> {
        // Components that paint quickly need no suppression. For any other component only a
        // warning is logged, and it keeps painting.
        if (!RemoteTransferUIManager.isPaintedQuickly(component)) {
          logger.warn("Painting suppression is not implemented for component: $component")
        }
      }
    }
  }

  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    // The first action runs only if the lifetime is still alive. The second runs when the lifetime
    // terminates.
    lifetime.bracketIfAlive(
      { editor.suppressPainting(true) },
      { editor.suppressPainting(false) }
    )
  }

  /**
   * For editors the host is the editor's scroll pane, otherwise the component itself.
   */
  private fun getHostComponent(component: JComponent): JComponent {
    if (component is EditorComponentImpl) {
      // Editors report their enclosing scroll pane as the host instead of the inner editor
      // component.
      return component.editor.scrollPane
    }

    return component
  }

  /**
   * Walks up through owners. For example, a non-modal dialog owned by a modal dialog returns true.
   * A window with a null owner and no modal dialog returns false.
   */
  private fun isWindowOrItsAncestorModal(it: Window): Boolean {
    if (it is Dialog && it.isModal) return true
    return it.owner?.let { isWindowOrItsAncestorModal(it) } ?: return false
  }

  companion object {
    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)
  }
}
