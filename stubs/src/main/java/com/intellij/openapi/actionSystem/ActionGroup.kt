// Stand-in for the host platform: an action that holds child actions.
package com.intellij.openapi.actionSystem

abstract class ActionGroup(text: String? = null) : AnAction(text) {
  /** The children shown for the event [e] (null outside an update). */
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>
}
