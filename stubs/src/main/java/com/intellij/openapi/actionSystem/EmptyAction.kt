// Stand-in for the host platform: an action that does nothing, a placeholder.
package com.intellij.openapi.actionSystem

class EmptyAction : AnAction()
