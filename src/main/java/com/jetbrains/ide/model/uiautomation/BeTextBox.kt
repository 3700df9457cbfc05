package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** An editable text and the state of its validation. */
class BeTextBox(val text: IProperty<String>) : BeControl() {
  val validationState: IProperty<ValidationStates> = Property(ValidationStates.validationPassed)
}
