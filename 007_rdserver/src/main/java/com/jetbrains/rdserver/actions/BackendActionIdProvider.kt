package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import java.util.concurrent.ConcurrentHashMap

/** The ids by which the backend and its clients name registered actions. */
object BackendActionIdProvider {
  private val actions = ConcurrentHashMap<String, AnAction>()
  private val ids = ConcurrentHashMap<AnAction, String>()

  @JvmStatic
  fun register(id: String, action: AnAction) {
    actions[id] = action
    ids[action] = id
  }

  @JvmStatic
  fun getAction(id: String): AnAction? = actions[id]

  @JvmStatic
  fun getId(action: AnAction, session: ClientAppSession): String? = ids[action]
}
