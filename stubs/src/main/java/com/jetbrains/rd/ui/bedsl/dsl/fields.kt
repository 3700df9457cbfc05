// Stand-in for the host platform: the BeControl DSL, labels and editable fields bound to properties.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

fun label(text: String): BeLabel = BeLabel(Property(text))

fun label(text: IPropertyView<String>, lifetime: Lifetime): BeLabel {
  val shown = Property(text.value)
  text.advise(lifetime) { shown.set(it) }
  return BeLabel(shown)
}

@Suppress("UNUSED_PARAMETER")
fun checkbox(text: String, property: IProperty<Boolean>, lifetime: Lifetime): BeCheckbox = BeCheckbox(text, property)

@Suppress("UNUSED_PARAMETER")
fun textBox(property: IProperty<String>, lifetime: Lifetime): BeTextBox = BeTextBox(property)

/** A choice among [values], each shown by [render], bound both ways to [property]. */
fun <T> combobox(property: IProperty<T>, lifetime: Lifetime, values: List<T>, render: (T) -> BeControl): BeComboBox {
  val selected = Property(values.indexOf(property.value))
  property.advise(lifetime) { selected.set(values.indexOf(it)) }
  selected.advise(lifetime) { index -> values.getOrNull(index)?.let { property.set(it) } }
  return BeComboBox(values.map(render), selected)
}

/** A choice among [items] starting at [selected]; [onSelect] hears each item chosen; [render] shows an item. */
@Suppress("UNUSED_PARAMETER")
fun combobox(lifetime: Lifetime, items: List<BeControl>, selected: BeControl, title: String,
             onSelect: (BeControl) -> Unit, render: (BeControl) -> BeControl): BeComboBox {
  val selectedIndex = Property(items.indexOf(selected))
  val comboBox = BeComboBox(items.map(render), selectedIndex)
  selectedIndex.change.advise(lifetime) { index -> comboBox.items.getOrNull(index)?.let(onSelect) }
  return comboBox
}
