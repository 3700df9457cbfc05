/*
 * Plain value sets for font style, scrollbar policy, sizing type and validation state.
 */
package com.jetbrains.ide.model.uiautomation

enum class BeFontStyle { REGULAR, MONOSPACE }

enum class BeScrollbarPolicy { VERTICAL, HORIZONTAL, BOTH }

enum class BeSizingType { Fit, Fill }

@Suppress("EnumEntryName")
enum class ValidationStates { validationError, validationWarning, validationPassed }
