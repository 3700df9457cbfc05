// Stand-in for the host platform: an embedded browser; only the type of the panel it shows in.
package com.intellij.ui.jcef

import javax.swing.JPanel

class JBCefBrowser {
  class MyPanel : JPanel()
}
