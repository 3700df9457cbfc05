/*
 * Per-side spacing of a control; each side is zero unless given.
 */
package com.jetbrains.ide.model.uiautomation

data class BeMargin(val top: Int = 0, val left: Int = 0, val bottom: Int = 0, val right: Int = 0)
