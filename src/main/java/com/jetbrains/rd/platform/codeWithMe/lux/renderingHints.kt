/*
 * Translates AWT text rendering hints into model values and back: antialiasing through one shared
 * table read in both directions, fractional metrics as a boolean.
 */
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.codeWithMe.model.LxTextAntiAliasing
import java.awt.RenderingHints

private val antiAliasingHints = mapOf(
  RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT to LxTextAntiAliasing.Default,
  RenderingHints.VALUE_TEXT_ANTIALIAS_OFF to LxTextAntiAliasing.Off,
  RenderingHints.VALUE_TEXT_ANTIALIAS_ON to LxTextAntiAliasing.On,
  RenderingHints.VALUE_TEXT_ANTIALIAS_GASP to LxTextAntiAliasing.Gasp,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB to LxTextAntiAliasing.LcdHrgb,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR to LxTextAntiAliasing.LcdHbgr,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB to LxTextAntiAliasing.LcdVrgb,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR to LxTextAntiAliasing.LcdVbgr,
)

/** The AWT text antialiasing hint as a model value (an unknown value or none counts as the default). */
fun Any?.textAntiAliasingHintToLx(): LxTextAntiAliasing = antiAliasingHints[this] ?: LxTextAntiAliasing.Default

/**
 * Scans the table for the entry holding this value; a value missing from the table makes first
 * throw NoSuchElementException.
 */
fun LxTextAntiAliasing.toAwtHint(): Any = antiAliasingHints.entries.first { it.value == this }.key

/**
 * Only the ON hint counts as enabled; OFF, DEFAULT, null or any other object give false.
 */
fun Any?.fractionalMetricsEnabled(): Boolean = this == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun Boolean.fractionalMetricsAwtHint(): Any =
  if (this) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
