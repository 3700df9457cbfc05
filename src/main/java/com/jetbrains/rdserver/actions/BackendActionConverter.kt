package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.ide.model.ActionRegistrationModel

/** Turns actions into the registrations a client shows. */
class BackendActionConverter(private val session: ClientAppSession, private val dynamicIds: DynamicActionsIdHolder) {
  /** Where the converted actions are shown. */
  class Options(val place: String)

  /** The registration of [action], or null for separators and placeholders. */
  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? {
    if (action is Separator || action is EmptyAction) return null
    val id = BackendActionIdProvider.getId(action, session) ?: (action as? ActionWithMergeId)?.mergeId ?: dynamicIds.getOrCreateId(action)
    return ActionRegistrationModel(id, action is ActionGroup)
  }
}
