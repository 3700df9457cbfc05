// Stand-in for the host platform: message dialogs; shown with Swing, or written to stderr (answering "no choice") where there is no screen.
package com.intellij.openapi.ui.messages

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DoNotAskOption
import java.awt.GraphicsEnvironment
import javax.swing.Icon
import javax.swing.JOptionPane

interface MessagesService {
  fun showMessageDialog(project: Project?, message: String?, title: String?, options: Array<String>, icon: Icon?, doNotAskOption: DoNotAskOption?): Int

  companion object {
    @JvmStatic
    fun getInstance(): MessagesService = service()
  }
}

class SwingMessagesService : MessagesService {
  override fun showMessageDialog(project: Project?, message: String?, title: String?, options: Array<String>, icon: Icon?, doNotAskOption: DoNotAskOption?): Int {
    if (GraphicsEnvironment.isHeadless()) {
      System.err.println("$title: $message")
      return -1
    }
    return JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, icon, options, options.firstOrNull())
  }
}
