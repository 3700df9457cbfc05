package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

/** A group that only wraps [actions] under one composite id; it is not sent itself. */
class CompositeIdWrapperGroup(val id: String?, private val actions: List<AnAction>) : ActionGroup() {
  fun getActions(): List<AnAction> = actions

  override fun getChildren(e: AnActionEvent?): Array<AnAction> = actions.toTypedArray()
}
