package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon
import javax.swing.ImageIcon

/** The model of an icon loaded from a resource (its description names the resource); other icons are not sent. */
fun Icon.toModel(): IconModel? = (this as? ImageIcon)?.description?.let { IconModel(it) }
