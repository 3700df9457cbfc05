package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty

/** A choice among [items]; [selectedIndex] is the chosen one. */
class BeComboBox(items: List<BeControl>, val selectedIndex: IProperty<Int>) : BeControlWithValidationOnProperty() {
  val items: MutableList<BeControl> = java.util.concurrent.CopyOnWriteArrayList(items)
}
