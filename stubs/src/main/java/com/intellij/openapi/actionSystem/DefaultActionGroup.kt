// Stand-in for the host platform: an action group whose children are added and removed.
package com.intellij.openapi.actionSystem

import java.util.concurrent.CopyOnWriteArrayList

open class DefaultActionGroup : ActionGroup() {
  private val children = CopyOnWriteArrayList<AnAction>()

  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children.toTypedArray()

  fun removeAll() = children.clear()

  fun addAll(vararg actions: AnAction) {
    children.addAll(actions)
  }
}
