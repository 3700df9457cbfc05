// Stand-in for the host platform: where an action runs when a remote client shows it.
package com.intellij.openapi.actionSystem.remoting

enum class ActionRemoteBehavior { FrontendOnly, BackendOnly }

interface ActionRemoteBehaviorSpecification {
  val behavior: ActionRemoteBehavior?
}

/** An action that shares its id with the same action on the client. */
interface ActionWithMergeId {
  val mergeId: String
}
