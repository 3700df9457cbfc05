package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdserver.ui.converters.BeConversionContext

/**
 * A control of a panel model shown to a client: whether it is shown and enabled, its margin and size bounds;
 * a converted Swing component names its kind [componentKind] and its conversion [context].
 */
open class BeControl(val componentKind: String? = null, val context: BeConversionContext? = null) {
  val visible: Property<ControlVisibility> = Property(ControlVisibility.Visible)
  val enabled: Property<Boolean> = Property(true)
  val focusable: IProperty<Boolean> = Property(false)
  val tooltip: IProperty<String?> = Property(null)

  /** The id the client knows the control by ("" for none), else the data id of its component. */
  val controlId: IProperty<String> = Property("")
  val dataId: OptProperty<Any> = OptProperty()
  var margin: BeMargin = BeMargin()
  var border: BeBorder? = null
  var minWidth: Int? = null
  var maxWidth: Int? = null
  var minHeight: Int? = null
  var maxHeight: Int? = null
  var preferredWidth: Int? = null
  var preferredHeight: Int? = null
}

/** Whether a control is shown; a hidden one keeps its place. */
enum class ControlVisibility { Visible, Hidden }

/** A control that shows the result of validating its value ([validationResult]). */
abstract class BeControlWithValidationOnProperty : BeControl() {
  val validationResult: IProperty<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
}

data class ValidationResult(val state: ValidationStates)

/** How a control shows a failed validation. */
enum class ValidationStyle { Border, Icon }

/** A control that shows a text; [shortcutIndex] is the index of its mnemonic character (-1: none). */
abstract class BeAbstractText : BeControl() {
  val shortcutIndex: IProperty<Int> = Property(-1)
}

/** A text in [foreground] (null: the default colour). */
data class RichTextModel(val text: String, val foreground: java.awt.Color? = null)

class BeRichText(val text: IProperty<RichTextModel>) : BeAbstractText()

/** The border of a control. */
sealed class BeBorder

class BeEmptyBorder : BeBorder()

/** A titled frame: its title, the indent of its content, and the margin around it. */
data class BeTitledBorder(val title: String, val indent: Int, val outsideMargin: BeMargin) : BeBorder()

/** An editable combo box: the editor [editor], the suggested [values] and the chosen index. */
class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty() {
  val values: MutableList<BeControl> = java.util.concurrent.CopyOnWriteArrayList()
  val validationStyle: IProperty<ValidationStyle> = Property(ValidationStyle.Icon)
  val selectedIndex: Property<Int> = Property(-1)
}

/** Where a client shows a popup relative to the place it points at. */
enum class BePopupPosition { Above, Below, Left, Right }

/** A control whose behaviour (shown, hidden, laid out) the backend drives. */
class BeBehaviorControl(val content: BeControl) : BeControl()
