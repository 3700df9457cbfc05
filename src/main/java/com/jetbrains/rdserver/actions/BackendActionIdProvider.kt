package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession

/** The ids by which the backend and its clients name registered actions: those of the host's action manager. */
object BackendActionIdProvider {
  @JvmStatic
  fun getAction(id: String): AnAction? = ActionManager.getInstance().getAction(id)

  @JvmStatic
  fun getId(action: AnAction, session: ClientAppSession): String? = ActionManager.getInstance().getId(action)
}
