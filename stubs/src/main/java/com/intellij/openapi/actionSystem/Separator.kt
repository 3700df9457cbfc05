// Stand-in for the host platform: the separator between actions of a group.
package com.intellij.openapi.actionSystem

class Separator : AnAction()
