// Stand-in for the host platform: an editor; a panel around its scroll pane around its content component; painting can be suppressed.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.util.UserDataHolderBase
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JScrollPane

class EditorImpl(private val kind: EditorKind) : UserDataHolderBase(), Editor {
  val contentComponent: EditorComponentImpl = EditorComponentImpl(this)
  val scrollPane: JScrollPane = JScrollPane(contentComponent)
  private val panel = JPanel(BorderLayout()).apply { add(scrollPane) }

  var isPaintingSuppressed: Boolean = false
    private set

  override fun getEditorKind(): EditorKind = kind

  override fun getComponent(): JComponent = panel

  private var document: Document? = null

  /** An editor of [document]. */
  constructor(kind: EditorKind, document: Document) : this(kind) {
    this.document = document
  }

  override fun getDocument(): Document? = document

  fun suppressPainting(suppress: Boolean) {
    isPaintingSuppressed = suppress
  }

  /** The stand-in lays out no folds or soft wraps, so a visual position is the logical one. */
  fun visualToLogicalPosition(position: com.intellij.openapi.editor.VisualPosition): com.intellij.openapi.editor.LogicalPosition =
    com.intellij.openapi.editor.LogicalPosition(position.line, position.column, position.leansRight)

  /** The text position at [point] of the content component, by the lines and characters of its font. */
  fun xyToLogicalPosition(point: java.awt.Point): com.intellij.openapi.editor.LogicalPosition {
    val metrics = contentComponent.getFontMetrics(contentComponent.font ?: java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 12))
    return com.intellij.openapi.editor.LogicalPosition(maxOf(0, point.y) / metrics.height, maxOf(0, point.x) / metrics.charWidth('m'), false)
  }
}
