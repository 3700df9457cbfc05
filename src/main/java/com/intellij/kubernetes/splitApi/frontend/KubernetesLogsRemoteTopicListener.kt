/*
 * Receives log events from a project remote topic and republishes each line on the project message
 * bus to KubernetesLogHandler subscribers. The event type chooses normal, system or error
 * printing. An event is dropped when the services view is disabled or when no model matches the
 * event's context.
 */
package com.intellij.kubernetes.splitApi.frontend

import com.intellij.kubernetes.api.KubernetesLogHandler
import com.intellij.kubernetes.splitApi.KUBERNETES_LOGS_REMOTE_TOPIC
import com.intellij.kubernetes.splitApi.KubernetesApiProviderProxy
import com.intellij.kubernetes.splitApi.KubernetesLogEvent
import com.intellij.kubernetes.splitApi.KubernetesLogType
import com.intellij.openapi.project.Project
import com.intellij.platform.execution.serviceView.shouldEnableServicesViewInCurrentEnvironment
import com.intellij.platform.rpc.topics.ProjectRemoteTopic
import com.intellij.platform.rpc.topics.ProjectRemoteTopicListener

internal class KubernetesLogsRemoteTopicListener : ProjectRemoteTopicListener<KubernetesLogEvent> {

  override val topic: ProjectRemoteTopic<KubernetesLogEvent>
    get() = KUBERNETES_LOGS_REMOTE_TOPIC

  override fun handleEvent(project: Project, event: KubernetesLogEvent) {
    // Events that arrive while the services view is off in this environment are ignored.
    if (!shouldEnableServicesViewInCurrentEnvironment()) {
      return
    }
    // Uses only a proxy that already exists. If there is no proxy, or no model for the context,
    // the line is silently discarded.
    KubernetesApiProviderProxy.getInstanceIfCreated(project)?.findModel(event.context)?.let { model ->
      val handler = project.messageBus.syncPublisher(KubernetesLogHandler.TOPIC)
      // Each log type maps to its own handler method, so a new type needs a new branch here.
      when (event.type) {
        KubernetesLogType.NORMAL -> handler.printNormal(model, event.line)
        KubernetesLogType.SYSTEM -> handler.printSystem(model, event.line)
        KubernetesLogType.ERROR -> handler.printError(model, event.line)
      }
    }
  }
}
