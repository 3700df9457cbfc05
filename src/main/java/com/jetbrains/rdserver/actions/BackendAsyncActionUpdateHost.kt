/*
 * Turns what a suspending update session has cached into the three lists sent to a client:
 * presentations, group child lists and inline actions. visitCacheEntry sorts each entry by its
 * kind key, and the result lists, the set of ids that have presentations and an id-to-group map
 * are passed through to it as parameters. dumpUpdateSessionCaches then computes presentations
 * concurrently for groups that had only their children cached. Finally it checks the result
 * against the requested group, logging errors rather than failing. Ids come from the action
 * manager, then the merge id, then a dynamic id.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionInternal
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Logs and never throws. It logs one error when nothing came back at all. Otherwise it logs one
 * error listing the checked groups that have no children entry.
 */
private fun checkResultForTargetGroup(
  targetGroup: ActionGroup,
  session: com.intellij.openapi.client.ClientAppSession,
  presentations: List<ActionIdAndPresentationModel>,
  children: List<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>,
) {
  if (presentations.isEmpty() && children.isEmpty()) {
    // A wrapper group reports its composite id; any other group reports its action-manager id,
    // which may be null.
    val id = (targetGroup as? CompositeIdWrapperGroup)?.id
             ?: BackendActionIdProvider.getId(targetGroup, session)
    LOG.error("An empty result came from a frontend request for group " + targetGroup::class.java.name + ", id: $id")
  }
  else {
    // For a wrapper, each wrapped action is checked; otherwise only the target group itself.
    val actions = (targetGroup as? CompositeIdWrapperGroup)?.getActions()
                  ?: listOf(targetGroup)

    // Only groups are checked, since plain actions have no children entry.
    val badIds = actions
      .asSequence()
      .filterIsInstance<ActionGroup>()
      .mapNotNull { childIdIfMissing(session, childrenMap, it) }
      .joinToString(separator = ", ")
    if (badIds.isNotEmpty()) {
      LOG.error("Some expected child groups aren't present in a frontend answer: $badIds")
    }
  }
}

/**
 * childrenMap is keyed by the ids visitCacheEntry assigned. This lookup uses the action-manager
 * id, and the group counts as missing when nothing is stored under it.
 */
private fun childIdIfMissing(session: com.intellij.openapi.client.ClientAppSession, childrenMap: HashMap<String, AnAction>, group: ActionGroup): String? {
  val id = BackendActionIdProvider.getId(group, session)
  if (childrenMap[id] == null)
    return id
  else return null
}

/**
 * Handles one cache entry. [key] says whether [value] is a Presentation (ACTION_KEY) or a list of
 * children (CHILDREN_KEY); entries with any other key add nothing.
 */
private fun visitCacheEntry(
  session: com.intellij.openapi.client.ClientAppSession,
  dynamicIdsHolder: DynamicActionsIdHolder,
  presentationResult: ArrayList<ActionIdAndPresentationModel>,
  presentationSet: HashSet<String>,
  inlineActions: ArrayList<GroupIdAndChildrenModel>,
  childrenResult: ArrayList<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  action: AnAction,
  key: String,
  value: Any,
) {
  // Wrapper groups exist only for the request and are never added to the result.
  if (action is Separator || action is EmptyAction || action is CompositeIdWrapperGroup)
    return

  val remoteBehavior = (action as? ActionRemoteBehaviorSpecification)?.behavior
  // FrontendOnly actions are left out of both lists.
  if (remoteBehavior == ActionRemoteBehavior.FrontendOnly) return

  // The same id order as BackendActionConverter.createModel, so an id in a child list matches the
  // id of that action's presentation.
  val actionId = BackendActionIdProvider.getId(action, session) ?: (action as? ActionWithMergeId)?.mergeId ?: dynamicIdsHolder.getOrCreateId(action)
  if (key == ACTION_KEY) {
    val presentation = value as Presentation
    val presentationModel = com.jetbrains.rd.actions.toModel(presentation, action)
    presentationResult.add(ActionIdAndPresentationModel(actionId, presentationModel))
    // Recorded so the later pass skips groups that already have a presentation.
    presentationSet.add(actionId)

    // Inline actions on a presentation are sent as a separate child list under the action's id.
    val inlineActionsObject = presentation.getClientProperty(ActionUtil.INLINE_ACTIONS)
    if (inlineActionsObject != null) {
      val children = inlineActionsObject.mapNotNull { converter.createModel(it, options) }
      inlineActions.add(GroupIdAndChildrenModel(actionId, children))
    }
  }
  else if (key == CHILDREN_KEY) {
    // FrontendOnly children are dropped here as well; createModel also drops separators and
    // placeholders.
    @Suppress("UNCHECKED_CAST") val children = (value as List<AnAction>).mapNotNull { child ->
        val remoteBehavior = (child as? ActionRemoteBehaviorSpecification)?.behavior
        if (remoteBehavior == ActionRemoteBehavior.FrontendOnly) {
          null
        }
        else {
          converter.createModel(child, options)
        }
      }
    childrenResult.add(GroupIdAndChildrenModel(actionId, children))
    // Kept so a presentation can be computed for the group later and the target check can find it.
    childrenMap[actionId] = action
  }
}

/**
 * Reads every cache of the update session. targetGroup, when given, is only checked against and
 * never narrows the result.
 */
suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?,
): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {
  // The cast assumes the session is a ComponentManagerEx.
  val dynamicIdsHolder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)
  val presentationSet = HashSet<String>()
  val childrenMap = HashMap<String, AnAction>()
  val presentationResult = ArrayList<ActionIdAndPresentationModel>()
  val childrenResult = ArrayList<GroupIdAndChildrenModel>()
  val inlineActions = ArrayList<GroupIdAndChildrenModel>()

  (updateSession as SuspendingUpdateSessionInternal).visitCaches { action, key, value ->
    visitCacheEntry(session, dynamicIdsHolder, presentationResult, presentationSet, inlineActions, childrenResult, childrenMap, converter, options, action, key, value)
  }

  // coroutineScope returns only after every async presentation job has finished.
  coroutineScope {
    // Groups with cached children but no cached presentation get their presentations computed concurrently
    val cached = childrenResult.filter { !presentationSet.contains(it.id) }
    val presentations = cached.map { childModel ->
      async {
        // Non-null, because each id in childrenResult was put into childrenMap in the same visit.
        val action = childrenMap[childModel.id]!!

        val presentation: Presentation = updateSession.presentationEx(action)
        val presentationModel = toModel(presentation, action)
        ActionIdAndPresentationModel(childModel.id, presentationModel)
      }
    }.awaitAll()
    // These come after the cached presentations, in childrenResult order, since awaitAll keeps the
    // order of its jobs.
    presentationResult.addAll(presentations)
  }

  if (targetGroup != null) {
    checkResultForTargetGroup(targetGroup, session, presentationResult, childrenResult, childrenMap)
  }

  // The order matches the destructuring in BackendAsyncActionHost.dump: presentations, children,
  // inline actions.
  return Triple(presentationResult, childrenResult, inlineActions)
}

/**
 * Visible across the module, under BackendAsyncActionHost's logger category.
 */
internal val LOG: Logger = logger<BackendAsyncActionHost>()
val CompositeIdWrapperGroupKey = Key.create<List<AnAction>>("CompositeIdWrapperGroup")
