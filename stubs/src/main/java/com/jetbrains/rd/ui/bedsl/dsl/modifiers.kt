// Stand-in for the host platform: the BeControl DSL, margins, sizes, text style and validation.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime

fun <T : BeControl> T.withMargin(top: Int = 0, left: Int = 0, bottom: Int = 0, right: Int = 0): T =
  apply { margin = BeMargin(top, left, bottom, right) }

fun <T : BeControl> T.withMaxSize(width: Int): T = apply { maxWidth = width }

fun <T : BeControl> T.withMinSize(width: Int): T = apply { minWidth = width }

fun BeLabel.withCustomTextStyle(style: BeFontStyle): BeLabel = apply { this.style = style }

/** Checks each text by [rule] and shows its state. */
fun BeTextBox.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): BeTextBox = apply {
  text.advise(lifetime) { validationState.set(rule(it).state) }
}

fun <T : BeControl> T.withMargin(margin: BeMargin): T = apply { this.margin = margin }

fun <T : BeControl> T.withMaxSize(width: Int, height: Int): T = apply {
  maxWidth = width
  maxHeight = height
}

fun <T : BeControl> T.withMinSize(width: Int, height: Int): T = apply {
  minWidth = width
  minHeight = height
}

fun <T : BeControl> T.withPreferredSize(width: Int, height: Int): T = apply {
  preferredWidth = width
  preferredHeight = height
}

fun <T : BeControl> T.withBorder(border: BeBorder): T = apply { this.border = border }
