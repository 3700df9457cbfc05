// Stand-in for the host platform: an action update session; it computes children (the group's getChildren) and presentations (the action's update on a copy of its template presentation) once, for an event at its place, and keeps them in caches by kind ("action": presentation, "children": child list).
package com.intellij.openapi.actionSystem.impl

import com.intellij.ide.DataManager
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation

interface SuspendingUpdateSession {
  suspend fun presentationEx(action: AnAction): Presentation

  suspend fun children(group: ActionGroup): List<AnAction>
}

interface SuspendingUpdateSessionInternal : SuspendingUpdateSession {
  /** Calls [visitor] with each cached value: the action, the cache's kind and the value. */
  fun visitCaches(visitor: (AnAction, String, Any) -> Unit)
}

class SuspendingUpdateSessionImpl(val place: String) : SuspendingUpdateSessionInternal {
  private val caches = LinkedHashMap<Pair<AnAction, String>, Any>()

  override suspend fun presentationEx(action: AnAction): Presentation = synchronized(caches) {
    caches.getOrPut(action to "action") { event(action).also { action.update(it) }.presentation } as Presentation
  }

  @Suppress("UNCHECKED_CAST")
  override suspend fun children(group: ActionGroup): List<AnAction> = synchronized(caches) {
    caches.getOrPut(group to "children") { group.getChildren(event(group)).toList() } as List<AnAction>
  }

  private fun event(action: AnAction): AnActionEvent =
    AnActionEvent.createEvent(DataManager.getInstance().getDataContext(null), action.templatePresentation.clone(), place, null, null)

  override fun visitCaches(visitor: (AnAction, String, Any) -> Unit) {
    synchronized(caches) { caches.toList() }.forEach { (key, value) -> visitor(key.first, key.second, value) }
  }
}
