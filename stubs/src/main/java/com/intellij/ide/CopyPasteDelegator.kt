// Stand-in for the host platform: copy, cut and paste of the code-model items selected in a component.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import javax.swing.JComponent

abstract class CopyPasteDelegator(private val project: Project, private val component: JComponent) {
  abstract fun getSelectedElements(dataContext: DataContext): Array<out PsiElement>

  /**
   * These providers only log the selected elements and the project's name; the platform's use the
   * clipboard to copy, cut and paste them.
   */
  val copyProvider: CopyProvider = CopyProvider { log("copy", it) }
  val cutProvider: CutProvider = CutProvider { log("cut", it) }
  val pasteProvider: PasteProvider = PasteProvider { logger<CopyPasteDelegator>().info("paste in ${project.name}") }

  private fun log(what: String, dataContext: DataContext) =
    logger<CopyPasteDelegator>().info("$what ${getSelectedElements(dataContext).toList()} in ${project.name}")
}
