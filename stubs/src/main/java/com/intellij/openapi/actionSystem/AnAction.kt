// Stand-in for the host platform: an action, with the presentation it starts from.
package com.intellij.openapi.actionSystem

abstract class AnAction(text: String? = null) {
  val templatePresentation: Presentation = Presentation(text)
}
