/*
 * Turns process output events and plain messages into KubernetesLogEvent records broadcast on a
 * remote topic for the model's project. Each record is tagged with the model's current context and
 * a NORMAL, ERROR or SYSTEM type. The topic getter yields null once the model is disposed, so
 * every broadcast then silently does nothing. Command-line events may first select the context in
 * the services view when focus interception is allowed.
 */
package com.intellij.kubernetes.api

import com.intellij.kubernetes.splitApi.KUBERNETES_LOGS_REMOTE_TOPIC
import com.intellij.kubernetes.splitApi.KubernetesLogEvent
import com.intellij.kubernetes.splitApi.KubernetesLogType
import com.intellij.kubernetes.view.ui.selectContextInServicesView
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.rpc.topics.broadcast

class LogHandlerPublisher(val apiModel : KubernetesApiModelInterface, private val allowFocusInterception: Boolean) : ClusterLogPublisher() {

  /**
   * Re-evaluated on every access, so a disposal between calls is honoured; a null result skips the
   * broadcast through the safe call.
   */
  private val logHandlerTopic get() =
    if (!apiModel.isDisposed) KUBERNETES_LOGS_REMOTE_TOPIC
    else null

  /**
   * Only stdout, stderr and command-line events produce output; any other event falls through to
   * the empty branch.
   */
  override suspend fun invoke(value: ProcessFlowEvent) {
    when (value) {
      is ProcessFlowEvent.OnProcessOutput.OnStdOut -> {
        logHandlerTopic?.broadcast(apiModel.project, KubernetesLogEvent(value.processEvent.text, apiModel.getCurrentContextObject(), KubernetesLogType.NORMAL))
      }
      is ProcessFlowEvent.OnProcessOutput.OnStdError -> {
        logHandlerTopic?.broadcast(apiModel.project, KubernetesLogEvent(value.processEvent.text, apiModel.getCurrentContextObject(), KubernetesLogType.ERROR))
      }
      is ProcessFlowEvent.OnCommandLine -> {
        logger<LogHandlerPublisher>().debug("Publishing command line: ${value.commandLine} allowFocusInterception = $allowFocusInterception")

        // Runs before the broadcast and whether or not the model is disposed.
        if (allowFocusInterception)
          selectContextInServicesView(apiModel)

        // Blank lines set the command apart from nearby output, e.g. "kubectl get pods" becomes
        // "\nkubectl get pods\n\n".
        logHandlerTopic?.broadcast(apiModel.project, KubernetesLogEvent("\n${value.commandLine}\n\n", apiModel.getCurrentContextObject(), KubernetesLogType.SYSTEM))
        logger<LogHandlerPublisher>().debug("Publishing command line: ${value.commandLine} done")
      }
      else -> {}
    }
  }

  override suspend fun publishIdeProcessLog(message: String) {
    logHandlerTopic?.broadcast(apiModel.project, KubernetesLogEvent("$message\n", apiModel.getCurrentContextObject(), KubernetesLogType.SYSTEM))
  }

  /**
   * printErr chooses ERROR over NORMAL; both append a newline as publishIdeProcessLog does.
   */
  override suspend fun publishConsoleProcessLog(message: String, printErr: Boolean) {
    if (printErr)
      logHandlerTopic?.broadcast(apiModel.project, KubernetesLogEvent("$message\n", apiModel.getCurrentContextObject(), KubernetesLogType.ERROR))
    else
      logHandlerTopic?.broadcast(apiModel.project, KubernetesLogEvent("$message\n", apiModel.getCurrentContextObject(), KubernetesLogType.NORMAL))

  }
}
