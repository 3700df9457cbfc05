package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

/** The backend settings pages of a client session; disposing it ends them. */
class ThinClientRemoteSettingsManager(private val session: ClientAppSession) : Disposable {
  private val caches = ConcurrentHashMap<Any, DirectTransferComponentsCache>()

  /** The components of a project's (or, with none, the application's) pages kept while they are among the last shown. */
  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.computeIfAbsent(project ?: session) { DirectTransferComponentsCache(CACHED_COMPONENTS) }

  override fun dispose() {
    managers.remove(session, this)
    caches.clear()
  }

  /** The last [capacity] components put, newest first; one pushed out is told through its callback. */
  class DirectTransferComponentsCache(private val capacity: Int) {
    private val components = LinkedHashMap<JComponent, () -> Unit>()

    fun putAsFirst(component: JComponent, onRemoved: () -> Unit) {
      val evicted = synchronized(components) {
        components.remove(component)
        val rest = components.entries.toList()
        components.clear()
        components[component] = onRemoved
        rest.forEach { (c, callback) -> components[c] = callback }
        if (components.size > capacity) components.keys.last().let { it to components.remove(it)!! } else null
      }
      evicted?.second?.invoke()
    }

    fun remove(component: JComponent) {
      synchronized(components) { components.remove(component) }
    }

    fun contains(component: JComponent): Boolean = synchronized(components) { component in components }
  }

  companion object {
    private const val CACHED_COMPONENTS = 10
    private val managers = ConcurrentHashMap<ClientAppSession, ThinClientRemoteSettingsManager>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      managers.computeIfAbsent(session) { ThinClientRemoteSettingsManager(it) }
  }
}
