package com.jetbrains.rd.ide.model

import com.intellij.openapi.actionSystem.ActionGroup
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.rd.util.reactive.Signal

/** The kind of a drag-and-drop the backend runs. */
enum class RdDndActionType { Copy }

/** Where a drop goes relative to its target. */
enum class RdDndOrderType { None }

/** How a node takes drops. */
enum class RdDndTargetType { Default }

/** What the backend tells of one project view node. */
class RdProjectViewNodeDescriptor(val dndTargetType: RdDndTargetType)

/** A request to open nodes of the project view. */
class RdProjectViewNavigateRequest(val ids: List<Int>, val requestFocus: Boolean, val openInRightSplit: Boolean)

/** A project view pane the backend shows on the client. */
class RdProjectViewPaneModel(
  val id: String,
  val weight: Int,
  val name: String,
  val icon: IconModel?,
  val popupActionGroup: ActionGroup,
  val dndEnabled: Boolean,
) {
  val navigate = Signal<RdProjectViewNavigateRequest>()
  val dndAction = Signal<AbstractRdProjectViewDndAction>()
}
