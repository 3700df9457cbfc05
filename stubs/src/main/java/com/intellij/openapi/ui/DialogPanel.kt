// Stand-in for the host platform: a panel of the UI DSL, whose fields are checked and written to their properties on apply.
package com.intellij.openapi.ui

import javax.swing.JPanel

class DialogPanel : JPanel() {
  private val validations = ArrayList<() -> ValidationInfo?>()
  private val applies = ArrayList<() -> Unit>()

  internal fun onValidate(validation: () -> ValidationInfo?) {
    validations.add(validation)
  }

  internal fun onApply(apply: () -> Unit) {
    applies.add(apply)
  }

  /** The failed checks of the fields. */
  fun validateAll(): List<ValidationInfo> = validations.mapNotNull { it() }

  /** Writes every field to its property, if every check passes. */
  fun apply() {
    if (validateAll().isEmpty()) applies.forEach { it() }
  }
}
