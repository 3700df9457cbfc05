package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowEP
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.intellij.serviceContainer.ComponentManagerImpl
import com.intellij.ui.viewModel.extraction.ToolWindowViewModelExtractor
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.ide.model.uiautomation.BeToolWindowTitle
import com.jetbrains.ide.model.uiautomation.toolWindowsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.protocolModel
import java.util.concurrent.ConcurrentHashMap

/**
 * The project's tool-window manager on the backend: each client has its own tool windows, proxies of the ones it shows.
 * Calls answer for the current client ([ClientId.current]); the local client's tool windows are the host's own.
 */
class BackendServerToolWindowManager(private val project: Project) : ToolWindowManagerImpl() {
  private class Entry(val toolWindow: BackendToolWindow, val model: BeToolWindow, val lifetime: LifetimeDefinition)

  private val toolWindows = ConcurrentHashMap<ClientId, MutableMap<String, Entry>>()
  private val activeIds = ConcurrentHashMap<ClientId, String>()

  private fun entries(clientId: ClientId = ClientId.current): MutableMap<String, Entry> = toolWindows.computeIfAbsent(clientId) { ConcurrentHashMap() }

  /** Makes the backend tool window [id] of the client of [session], following [model]; hiding it on the client ends its activity. */
  fun registerToolWindow(session: ClientProjectSession, id: String, model: BeToolWindow, factory: ToolWindowFactory? = findToolWindowFactory(id)): BackendToolWindow {
    val lifetime = LifetimeDefinition()
    val toolWindow = BackendToolWindow(id, session, model, factory, lifetime)
    entries(session.clientId).put(id, Entry(toolWindow, model, lifetime))?.let { remove(session.clientId, id, it) }
    model.state.advise(lifetime) { if (it == BeToolWindowState.Hidden) activeIds.remove(session.clientId, id) }
    toolWindow.init()
    return toolWindow
  }

  /** Makes for the client of [session] each tool window that the extensions declare, its model in the client's [toolWindowsModel]. */
  fun registerDeclaredToolWindows(session: ClientProjectSession) {
    for (extension in (ApplicationManager.getApplication() as ComponentManagerImpl).getExtensionList<ToolWindowEP>(ToolWindowEP.EP_NAME)) {
      val position = BeToolWindowPosition.entries.firstOrNull { it.name.equals(extension.anchor, ignoreCase = true) } ?: BeToolWindowPosition.Left
      val model = BeToolWindow(BeToolWindowTitle(extension.id), position)
      session.protocolModel.toolWindowsModel.toolWindows[extension.id] = model
      registerToolWindow(session, extension.id, model)
    }
  }

  override fun getToolWindowIds(): Array<String> = entries().keys.toTypedArray()

  override fun getToolWindow(id: String): ToolWindow? = entries()[id]?.toolWindow

  /** The host's own tool window [id] (the local client's). */
  fun getHostToolWindow(id: String): ToolWindow? = entries(ClientId.localId)[id]?.toolWindow

  fun isActiveToolWindow(id: String): Boolean = activeIds[ClientId.current] == id

  fun showToolWindow(id: String) {
    val entry = entries()[id] ?: return
    entry.model.state.set(BeToolWindowState.Visible)
    project.messageBus.syncPublisher(ToolWindowManagerListener.TOPIC).toolWindowShown(entry.toolWindow)
  }

  fun hideToolWindow(id: String, hideSide: Boolean) {
    entries()[id]?.model?.state?.set(BeToolWindowState.Hidden)
  }

  override fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    if (entries()[id] == null) return
    showToolWindow(id)
    activeIds[ClientId.current] = id
    runnable?.run()
  }

  fun unregisterToolWindow(id: String) {
    val clientId = ClientId.current
    entries(clientId).remove(id)?.let { remove(clientId, id, it) }
  }

  private fun remove(clientId: ClientId, id: String, entry: Entry) {
    activeIds.remove(clientId, id)
    entry.lifetime.terminate()
    Disposer.dispose(entry.toolWindow.disposable)
  }
}

/** A service of each remote client's project session: the client gets the declared tool windows when its session starts, and loses them when it ends. */
class BackendClientToolWindows(private val session: ClientProjectSession) : Disposable {
  private val manager = ToolWindowManager.getInstance(session.project) as BackendServerToolWindowManager

  init {
    manager.registerDeclaredToolWindows(session)
  }

  override fun dispose() = ClientId.withClientId(session.clientId) { manager.getToolWindowIds().forEach(manager::unregisterToolWindow) }
}

/** The factory the tool-window extension [id] names, null when no extension registers [id]. */
fun findToolWindowFactory(id: String): ToolWindowFactory? {
  val application = ApplicationManager.getApplication() as ComponentManagerImpl
  val className = application.getExtensionList<ToolWindowEP>(ToolWindowEP.EP_NAME).firstOrNull { it.id == id }?.factoryClass ?: return null
  return application.instantiate(Class.forName(className, true, ToolWindowEP::class.java.classLoader)) as ToolWindowFactory
}

/** The first view-model extractor extension that extracts the tool window [id] for the client of [session]. */
fun findViewModelExtractor(id: String, session: ClientProjectSession): ToolWindowViewModelExtractor? =
  (ApplicationManager.getApplication() as ComponentManagerImpl)
    .getExtensionList<ToolWindowViewModelExtractor>(ToolWindowViewModelExtractor.EP_NAME)
    .firstOrNull { it.isApplicable(id, session) }
