// Stand-in for the host platform: an action that holds child actions.
package com.intellij.openapi.actionSystem

abstract class ActionGroup(text: String? = null) : AnAction(text) {
  abstract fun getChildren(): Array<AnAction>
}
