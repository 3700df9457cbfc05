package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet
import java.awt.event.InputEvent
import java.awt.event.KeyEvent

/** The texts of the key strokes in this set (modifiers, then the key), or null when it has none. */
fun ShortcutSet.getStringPresentation(): List<String>? = keyStrokes.map { stroke ->
  listOf(InputEvent.getModifiersExText(stroke.modifiers), KeyEvent.getKeyText(stroke.keyCode)).filter { it.isNotEmpty() }.joinToString("+")
}.takeIf { it.isNotEmpty() }
