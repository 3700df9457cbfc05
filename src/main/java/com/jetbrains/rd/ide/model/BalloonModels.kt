package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BePopupPosition
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** A place in an editor's text: line, column and the side the position leans to. */
data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)

/** Where on the client a popup points. */
sealed class BePopupPositionContext

/** At the caret of the editor [textControlId]. */
data class BePopupPositionEditorContext(val textControlId: TextControlId, val position: BePopupPosition?) : BePopupPositionContext()

/** At [anchor] in the editor [textControlId]. */
data class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val textControlId: TextControlId, val position: BePopupPosition?) :
  BePopupPositionContext()

/** At line [line] of the gutter of the editor [textControlId]. */
data class BePopupPositionEditorGutterContext(val line: Int, val textControlId: TextControlId, val position: BePopupPosition?) :
  BePopupPositionContext()

/** At the point ([x], [y]) of the window the backend shows the client. */
data class BePopupPositionPointContext(val x: Int, val y: Int, val position: BePopupPosition?) : BePopupPositionContext()

/** How a balloon is shown: its title. */
data class BeBalloonSettings(val title: String?)

/** A balloon shown on a client: its content, where it points, the client's closing (true: with OK), and re-layout requests. */
class BeBalloon(val control: BeBehaviorControl, val settings: BeBalloonSettings) {
  val context: IProperty<BePopupPositionContext?> = Property(null)
  val hideWithResult: ISignal<Boolean> = Signal()
  val updateLayout: ISignal<Unit> = Signal()
}
