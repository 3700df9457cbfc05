package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

/** How the client shows an action. */
data class PresentationModel(val text: String?, val description: String?, val enabled: Boolean, val visible: Boolean, val isGroup: Boolean)

/** An action (or group) the client may show, by id. */
data class ActionRegistrationModel(val id: String, val isGroup: Boolean)

data class ActionIdAndPresentationModel(val id: String, val presentation: PresentationModel)

data class GroupIdAndChildrenModel(val id: String, val children: List<ActionRegistrationModel>)

/** A client's request to update the action or group [actionId] at [place]. */
data class AsyncActionUpdateRequest(val actionId: String, val place: String)

/** A client's request to show the children [childIds] of group [groupId] at [place] in the client's order. */
data class AsyncActionRearrangeRequest(val groupId: String, val place: String, val childIds: List<String>)

/** What the backend answers for an expanded group: presentations, children of each group and inline actions of each item. */
data class AsyncActionGroupExpandResponse(
  val presentations: List<ActionIdAndPresentationModel>,
  val children: List<GroupIdAndChildrenModel>,
  val inlineActions: List<GroupIdAndChildrenModel>,
)

/** The client's asynchronous action update: the children of a group, one action's presentation, an expanded group and a rearranged group, answered by the backend. */
class AsyncActionUpdateModel {
  val getChildren = RdCall<AsyncActionUpdateRequest, List<ActionRegistrationModel>>()
  val updateAction = RdCall<AsyncActionUpdateRequest, PresentationModel>()
  val expandGroup = RdCall<AsyncActionUpdateRequest, AsyncActionGroupExpandResponse>()
  val rearrangeActions = RdCall<AsyncActionRearrangeRequest, AsyncActionGroupExpandResponse>()
}

val IProtocol.asyncActionUpdateModel: AsyncActionUpdateModel
  get() = getOrCreateExtension(AsyncActionUpdateModel::class) { AsyncActionUpdateModel() }
