package com.jetbrains.rdserver

import com.jetbrains.ide.model.uiautomation.RichTextModel
import java.awt.Color

/** This text as rich text in [foreground] (null: the default colour). */
fun String.toRichText(foreground: Color? = null): RichTextModel = RichTextModel(this, foreground)
