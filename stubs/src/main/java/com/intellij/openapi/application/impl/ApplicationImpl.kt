// Stand-in for the host platform: the application container; its services and listeners come from the plugin descriptors, event-thread work runs on the Swing event thread.
package com.intellij.openapi.application.impl

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.serviceContainer.ComponentManagerImpl
import java.awt.EventQueue
import java.awt.GraphicsEnvironment
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlin.system.exitProcess

class ApplicationImpl private constructor() : ComponentManagerImpl(null), Application {
  override val serviceExtensionPoint = "com.intellij.applicationService"
  override val listenerDescriptors get() = PluginDescriptors.applicationListeners

  override fun clientContainer() = ClientSessionsManager.getAppSession(ClientId.current) as? ComponentManagerImpl

  private val pool = Executors.newCachedThreadPool { runnable -> Thread(runnable, "ApplicationImpl pooled thread").apply { isDaemon = true } }

  override fun invokeLater(runnable: Runnable) = EventQueue.invokeLater(runnable)

  override fun invokeLater(runnable: Runnable, state: ModalityState) = EventQueue.invokeLater(runnable)

  override fun invokeAndWait(runnable: Runnable) = if (isDispatchThread) runnable.run() else EventQueue.invokeAndWait(runnable)

  override fun isDispatchThread(): Boolean = EventQueue.isDispatchThread()

  override fun executeOnPooledThread(action: Runnable): Future<*> = pool.submit(action)

  override fun isHeadlessEnvironment(): Boolean = GraphicsEnvironment.isHeadless()

  override fun isUnitTestMode(): Boolean = System.getProperty("idea.is.unit.test").toBoolean()

  /** The status the process exits with: the result code of the command line the start ran. */
  @Volatile
  var exitCode: Int = 0

  override fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) {
    com.intellij.openapi.util.Disposer.dispose(this)
    if (!isUnitTestMode) exitProcess(exitCode)
  }

  override fun toString() = "Application"

  companion object {
    /** Boots the application: the one instance becomes current, and the services the descriptors register are created. */
    @JvmStatic
    fun boot(): ApplicationImpl {
      (ApplicationManager.getApplication() as? ApplicationImpl)?.takeIf { !it.isDisposed }?.let { return it }
      val application = ApplicationImpl()
      ApplicationManager.setApplication(application)
      application.createServices()
      return application
    }
  }
}
