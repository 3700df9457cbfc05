package com.jetbrains.rd.ui.bindable.views.utils

import javax.swing.JPanel

/** A panel that holds the Swing views of backend controls. */
open class BeControlsAccessibleJPanel : JPanel()
