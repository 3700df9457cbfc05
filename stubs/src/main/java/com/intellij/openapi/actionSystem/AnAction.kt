// Stand-in for the host platform: an action, with the presentation it starts from; performing it does what the subclass says (nothing by default).
package com.intellij.openapi.actionSystem

abstract class AnAction(text: String? = null) {
  val templatePresentation: Presentation = Presentation(text)

  val templateText: String?
    get() = templatePresentation.text

  open fun actionPerformed(e: AnActionEvent) {}

  open fun update(e: AnActionEvent) {}
}
