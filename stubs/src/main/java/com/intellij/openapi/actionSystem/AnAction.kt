// Stand-in for the host platform: an action, with the presentation it starts from; performing it does what the subclass says (nothing by default).
package com.intellij.openapi.actionSystem

abstract class AnAction(text: String? = null) {
  val templatePresentation: Presentation = Presentation(text)

  val templateText: String?
    get() = templatePresentation.text

  open fun actionPerformed(e: AnActionEvent) {}

  open fun update(e: AnActionEvent) {}

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  /** Performs this action when one of the shortcut's keys is pressed in the component. */
  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: javax.swing.JComponent) {
    for (keyStroke in shortcutSet.keyStrokes) {
      component.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(keyStroke, this)
    }
    component.actionMap.put(this, object : javax.swing.AbstractAction() {
      override fun actionPerformed(event: java.awt.event.ActionEvent) {
        val e = AnActionEvent.createEvent(com.intellij.ide.DataManager.getInstance().getDataContext(component),
                                          templatePresentation.clone(), "keyboard shortcut", null, null)
        update(e)
        if (e.presentation.isEnabled) actionPerformed(e)
      }
    })
  }
}
