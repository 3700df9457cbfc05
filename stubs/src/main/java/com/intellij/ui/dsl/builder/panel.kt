// Stand-in for the host platform: the Kotlin UI DSL (panels of rows of cells bound to properties), built from plain Swing.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import java.awt.Color
import java.awt.FlowLayout
import java.awt.event.ActionEvent
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.Icon
import javax.swing.JButton
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.JToggleButton
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import kotlin.reflect.KMutableProperty0

enum class RightGap { SMALL, COLUMNS }

enum class TopGap { NONE, SMALL, MEDIUM }

enum class AlignX { LEFT, RIGHT, FILL }

/** A value the UI reads and writes. */
interface MutableProperty<T> {
  fun get(): T

  fun set(value: T)
}

fun <T> KMutableProperty0<T>.toMutableProperty(): MutableProperty<T> {
  val property = this
  return object : MutableProperty<T> {
    override fun get(): T = property.get()

    override fun set(value: T) = property.set(value)
  }
}

/** The property seen as nullable; setting null leaves it as it is. */
fun <T : Any> KMutableProperty0<T>.toNullableProperty(): MutableProperty<T?> {
  val property = this
  return object : MutableProperty<T?> {
    override fun get(): T? = property.get()

    override fun set(value: T?) {
      if (value != null) property.set(value)
    }
  }
}

/** Gaps between components (pixels). */
open class IntelliJSpacingConfiguration {
  open val verticalComponentGap: Int = 6
}

/** Builds a panel from [init]; its fields are written to their properties by [DialogPanel.apply]. */
fun panel(init: Panel.() -> Unit): DialogPanel {
  val root = DialogPanel()
  // Rows stack as flow-layout lines in a vertical box here; the platform lays panels out on its
  // own grid, so columns line up across rows.
  root.layout = BoxLayout(root, BoxLayout.Y_AXIS)
  Panel(root, root, IntelliJSpacingConfiguration(), null).init()
  return root
}

open class Panel internal constructor(
  internal val root: DialogPanel,
  private val container: JPanel,
  internal val spacing: IntelliJSpacingConfiguration,
  internal val group: ButtonsGroup?,
) {
  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val line = JPanel(FlowLayout(FlowLayout.LEFT, 6, spacing.verticalComponentGap / 2))
    line.alignmentX = JComponent.LEFT_ALIGNMENT
    container.add(line)
    val row = Row(this, line)
    // The label is only the first cell of the flow row here; the platform aligns row labels in a
    // grid column of their own.
    if (!label.isNullOrEmpty()) row.label(label)
    row.init()
    return row
  }

  fun panel(init: Panel.() -> Unit): Panel = nested(spacing, group, init)

  fun customizeSpacingConfiguration(spacingConfiguration: IntelliJSpacingConfiguration, init: Panel.() -> Unit) {
    nested(spacingConfiguration, group, init)
  }

  /** Radio buttons made in [init] form one group; [ButtonsGroup.bind] ties the chosen one's value to a property. */
  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val buttons = ButtonsGroup(root)
    if (!title.isNullOrEmpty()) row { label(title) }
    nested(spacing, buttons, init)
    return buttons
  }

  private fun nested(spacingConfiguration: IntelliJSpacingConfiguration, buttons: ButtonsGroup?, init: Panel.() -> Unit): Panel {
    val inner = JPanel()
    inner.layout = BoxLayout(inner, BoxLayout.Y_AXIS)
    inner.alignmentX = JComponent.LEFT_ALIGNMENT
    container.add(inner)
    return Panel(root, inner, spacingConfiguration, buttons).apply(init)
  }
}

class ButtonsGroup internal constructor(private val root: DialogPanel) {
  private val swingGroup = ButtonGroup()
  private val buttons = ArrayList<Pair<JRadioButton, Any?>>()

  internal fun add(button: JRadioButton, value: Any?) {
    swingGroup.add(button)
    buttons.add(button to value)
  }

  /** Selects the button of [property]'s value; on apply, writes the selected button's value to it. */
  fun <T> bind(property: MutableProperty<T>, type: Class<T>): ButtonsGroup {
    buttons.firstOrNull { it.second == property.get() }?.first?.isSelected = true
    root.onApply {
      val chosen = buttons.firstOrNull { it.first.isSelected }?.second
      if (type.isInstance(chosen)) property.set(type.cast(chosen))
    }
    return this
  }
}

class Row internal constructor(private val panel: Panel, private val line: JPanel) {
  private fun <T : JComponent> cell(component: T): Cell<T> {
    line.add(component)
    return Cell(panel.root, component)
  }

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun comment(text: String): Cell<JLabel> = cell(JLabel(text).apply { foreground = Color.GRAY })

  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun <T> radioButton(text: String, value: T): Cell<JRadioButton> {
    val button = JRadioButton(text)
    panel.group?.add(button, value)
    return cell(button)
  }

  fun textFieldWithBrowseButton(browseDialogTitle: String): Cell<TextFieldWithBrowseButton> =
    cell(TextFieldWithBrowseButton(browseDialogTitle))

  fun <T> comboBox(items: Collection<T>): Cell<JComboBox<T>> {
    val box = JComboBox<T>()
    items.forEach(box::addItem)
    return cell(box)
  }

  /**
   * Builds an unbordered JButton; the platform's link cell holds its ActionLink component.
   */
  fun link(text: String, action: (ActionEvent) -> Unit): Cell<JButton> =
    cell(JButton(text).apply {
      isBorderPainted = false
      isContentAreaFilled = false
      addActionListener(action)
    })

  fun topGap(gap: TopGap): Row {
    val pixels = when (gap) {
      TopGap.NONE -> 0
      TopGap.SMALL -> 6
      TopGap.MEDIUM -> 12
    }
    line.border = BorderFactory.createEmptyBorder(pixels, 0, 0, 0)
    return this
  }
}

class Cell<T : JComponent> internal constructor(internal val root: DialogPanel, val component: T) {
  /** Gaps and alignment are left to the row's flow layout here. */
  fun gap(gap: RightGap): Cell<T> = this

  fun align(align: AlignX): Cell<T> = this

  fun applyToComponent(task: T.() -> Unit): Cell<T> {
    component.task()
    return this
  }

  /** Calls [listener] each time the user changes the component's value. */
  fun onChanged(listener: (T) -> Unit): Cell<T> {
    when (val c = component) {
      is TextFieldWithBrowseButton -> c.textField.document.addDocumentListener(object : DocumentListener {
        override fun insertUpdate(e: DocumentEvent) = listener(component)
        override fun removeUpdate(e: DocumentEvent) = listener(component)
        override fun changedUpdate(e: DocumentEvent) = listener(component)
      })
      is JToggleButton -> c.addItemListener { listener(component) }
      is JComboBox<*> -> c.addActionListener { listener(component) }
    }
    return this
  }

  fun validationOnApply(validation: (T) -> ValidationInfo?): Cell<T> {
    root.onValidate { validation(component) }
    return this
  }
}

fun <T : JToggleButton> Cell<T>.selected(value: Boolean): Cell<T> {
  component.isSelected = value
  return this
}

fun <T : TextFieldWithBrowseButton> Cell<T>.bindText(property: KMutableProperty0<String>): Cell<T> {
  component.text = property.get()
  root.onApply { property.set(component.text) }
  return this
}

fun <T> Cell<JComboBox<T>>.bindItem(property: MutableProperty<T?>): Cell<JComboBox<T>> {
  component.selectedItem = property.get()
  @Suppress("UNCHECKED_CAST")
  root.onApply { property.set(component.selectedItem as T?) }
  return this
}
