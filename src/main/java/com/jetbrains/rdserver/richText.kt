package com.jetbrains.rdserver

import com.jetbrains.ide.model.uiautomation.RichTextModel
import java.awt.Color

/** This text as rich text in [foreground] (null: the default colour). */
fun String.toRichText(foreground: Color? = null): RichTextModel = RichTextModel(this, foreground)

/** This text as rich text, its attributes (none here) kept. */
fun String.toRichAttributedText(): RichTextModel = RichTextModel(this)
