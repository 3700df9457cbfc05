/*
 * Serves four client calls bound on the session's action-update model. Each request builds a new
 * update session for its place and resolves its action or group by id through
 * BackendActionIdProvider. Children and single updates answer directly. Expand and rearrange first
 * fill the update session's caches across the whole group tree, then hand them to
 * dumpUpdateSessionCaches. Binding happens once, in the constructor. An unknown id, or a non-group
 * id where a group is needed, throws IllegalArgumentException.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionImpl
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateModel
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.PresentationModel
import com.jetbrains.rd.ide.model.asyncActionUpdateModel
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.CoroutineScope

/** A service of each remote client's app session. Answers the client's asynchronous action updates: each request runs an update session and sends what it computed. */
class BackendAsyncActionHost(private val session: ClientAppSession, private val scope: CoroutineScope) {
  init {
    // A session whose protocol is null gets no handlers bound.
    session.protocol?.let { bindWithModel(it.asyncActionUpdateModel) }
  }

  /** Answers the calls of the client's action-update model. */
  fun bindWithModel(model: AsyncActionUpdateModel) {
    // Each handler runs suspending in [scope]; the handler's first argument is unused.
    model.getChildren.setSuspend(scope) { _, request -> bindWithModel1_1(request) }
    model.updateAction.setSuspend(scope) { _, request -> bindWithModel2_1(request) }
    model.expandGroup.setSuspend(scope) { _, request -> bindWithModel3_1(request) }
    model.rearrangeActions.setSuspend(scope) { _, request -> bindWithModel4_1(request) }
  }

  /**
   * Made anew per call; the cast assumes the session is a ComponentManagerEx and throws
   * ClassCastException otherwise.
   */
  private suspend fun converter() = BackendActionConverter(session, (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java))

  /**
   * Throws rather than returning null for an id the action manager doesn't know.
   */
  private fun action(id: String): AnAction = BackendActionIdProvider.getAction(id) ?: throw IllegalArgumentException("no action $id")

  /**
   * An unknown id throws through action() before the group check.
   */
  private fun group(id: String): ActionGroup = action(id) as? ActionGroup ?: throw IllegalArgumentException("$id is not a group")

  /**
   * Lists the group's children as the update session computes them for the place, dropping
   * FrontendOnly actions here and, through createModel, separators and placeholders.
   */
  suspend fun getChildren(request: AsyncActionUpdateRequest): List<ActionRegistrationModel> {
    val options = BackendActionConverter.Options(request.place)
    val converter = converter()
    // A new update session per request, so results come only from what this request computes.
    return SuspendingUpdateSessionImpl(request.place).children(group(request.actionId))
      .filter { (it as? ActionRemoteBehaviorSpecification)?.behavior != ActionRemoteBehavior.FrontendOnly }
      .mapNotNull { converter.createModel(it, options) }
  }

  /**
   * Computes only this one action's presentation; no children are asked for.
   */
  suspend fun updateAction(request: AsyncActionUpdateRequest): PresentationModel {
    val action = action(request.actionId)
    return toModel(SuspendingUpdateSessionImpl(request.place).presentationEx(action), action)
  }

  /** Expands the group and its subgroups, and answers every presentation and child list computed. */
  suspend fun expandGroup(request: AsyncActionUpdateRequest): AsyncActionGroupExpandResponse {
    // Expand fills this update session's caches, and dump then reads all of them, not just the top
    // group's.
    val updateSession = SuspendingUpdateSessionImpl(request.place)
    val group = group(request.actionId)
    // The empty set guards against reaching a group twice, cycles included.
    expand(updateSession, group, HashSet())
    return dump(updateSession, request.place, group)
  }

  /** Expands the group with the children the client names, in the client's order. */
  suspend fun rearrangeActions(request: AsyncActionRearrangeRequest): AsyncActionGroupExpandResponse {
    val updateSession = SuspendingUpdateSessionImpl(request.place)
    // The wrapper's children are the named actions in the request's order; any unknown child id
    // throws before anything is expanded.
    val group = CompositeIdWrapperGroup(request.groupId, request.childIds.map { action(it) })
    expand(updateSession, group, HashSet())
    return dump(updateSession, request.place, group)
  }

  /**
   * Depth-first, and its only result is what it leaves in the update session's caches. A group
   * already in [seen] is skipped: with A containing B and B containing A, each is expanded once.
   */
  private suspend fun expand(updateSession: SuspendingUpdateSessionImpl, group: ActionGroup, seen: MutableSet<ActionGroup>) {
    if (!seen.add(group)) return
    for (child in updateSession.children(group)) {
      // The returned presentation is unused; the call is made so the presentation is cached for
      // dump.
      updateSession.presentationEx(child)
      if (child is ActionGroup) expand(updateSession, child, seen)
    }
  }

  private suspend fun dump(updateSession: SuspendingUpdateSessionImpl, place: String, group: ActionGroup): AsyncActionGroupExpandResponse {
    // Passing the group lets the dump log an error when the answer is empty or lacks an expected
    // child group.
    val (presentations, children, inlineActions) =
      dumpUpdateSessionCaches(updateSession, session, converter(), BackendActionConverter.Options(place), group)
    return AsyncActionGroupExpandResponse(presentations, children, inlineActions)
  }
}

/**
 * Bridges the model handlers in bindWithModel to the public request methods.
 */
internal suspend fun BackendAsyncActionHost.bindWithModel1_1(request: AsyncActionUpdateRequest): List<ActionRegistrationModel> {
  return this.getChildren(request)
}

internal suspend fun BackendAsyncActionHost.bindWithModel2_1(request: AsyncActionUpdateRequest): PresentationModel {
  return this.updateAction(request)
}

internal suspend fun BackendAsyncActionHost.bindWithModel3_1(request: AsyncActionUpdateRequest): AsyncActionGroupExpandResponse {
  return this.expandGroup(request)
}

internal suspend fun BackendAsyncActionHost.bindWithModel4_1(request: AsyncActionRearrangeRequest): AsyncActionGroupExpandResponse {
  return this.rearrangeActions(request)
}
