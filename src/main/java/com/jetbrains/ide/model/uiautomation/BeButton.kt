package com.jetbrains.ide.model.uiautomation

/** A button that runs [action] when pressed. */
class BeButton(val text: String, val action: () -> Unit) : BeControl()
