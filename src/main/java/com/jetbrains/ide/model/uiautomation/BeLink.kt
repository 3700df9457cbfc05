package com.jetbrains.ide.model.uiautomation

/** A link that runs [action] when clicked. */
class BeLink(val text: String, val action: () -> Unit) : BeControl()
