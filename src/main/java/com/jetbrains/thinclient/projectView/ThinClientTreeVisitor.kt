/*
 * Walks a pane's tree until it reaches the node with a given backend id; the root, whose id is
 * null, never matches.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.rd.ide.model.RdProjectViewPaneModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.tree.TreePath

/** Finds the node of the pane's tree with the backend id [id]. */
class ThinClientTreeVisitor(private val model: RdProjectViewPaneModel, private val id: Int) : TreeVisitor {
  override fun visit(path: TreePath): TreeVisitor.Action =
    if ((path.lastPathComponent as? ThinClientProjectViewNode)?.id == id) TreeVisitor.Action.INTERRUPT
    else TreeVisitor.Action.CONTINUE

  /**
   * Describes the search by node id and pane id.
   */
  override fun toString(): String = "node $id of pane ${model.id}"
}
