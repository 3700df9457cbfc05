// Stand-in for the host platform: a modal dialog with OK and Cancel; show() answers 0 for OK, 1 otherwise (also without a screen).
package com.intellij.openapi.ui

import com.intellij.openapi.diagnostic.Logger
import java.awt.BorderLayout
import java.awt.FlowLayout
import java.awt.GraphicsEnvironment
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel

/**
 * show() lays out one button per added action, in order, below the centre panel; a button sets the
 * answer by whether its action is the OK one, then closes the modal dialog that show() waits on.
 */
open class DialogBuilder {
  var title: String? = null
  private var centerPanel: JComponent? = null
  private val okAction = CustomizableAction("OK")
  private val cancelAction = CustomizableAction("Cancel")
  private val actions = ArrayList<CustomizableAction>()

  /** A dialog button whose text can be changed. */
  class CustomizableAction internal constructor(internal var text: String) {
    fun setText(text: String) {
      this.text = text
    }
  }

  fun setCenterPanel(panel: JComponent) {
    centerPanel = panel
  }

  fun addOkAction(): CustomizableAction = okAction.also { actions.add(it) }

  fun addCancelAction(): CustomizableAction = cancelAction.also { actions.add(it) }

  fun show(): Int {
    if (GraphicsEnvironment.isHeadless()) {
      Logger.getInstance(DialogBuilder::class.java).warn("no screen to show the dialog \"$title\": cancelled")
      return 1
    }
    var exitCode = 1
    val dialog = JDialog(null as java.awt.Frame?, title, true)
    val buttons = JPanel(FlowLayout(FlowLayout.RIGHT))
    for (action in actions) {
      buttons.add(JButton(action.text).apply {
        addActionListener {
          exitCode = if (action === okAction) 0 else 1
          dialog.dispose()
        }
      })
    }
    dialog.contentPane.add(centerPanel ?: JPanel(), BorderLayout.CENTER)
    dialog.contentPane.add(buttons, BorderLayout.SOUTH)
    dialog.pack()
    dialog.setLocationRelativeTo(null)
    dialog.isVisible = true
    return exitCode
  }
}
