/*
 * A labelled checkbox whose checked state is the caller's reactive property.
 */
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty

class BeCheckbox(val text: String, val checked: IProperty<Boolean>) : BeControl()
