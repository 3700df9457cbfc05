package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet

/** The texts of the keys in this set, or null when it has none. */
fun ShortcutSet.getStringPresentation(): List<String>? = shortcutTexts.takeIf { it.isNotEmpty() }
