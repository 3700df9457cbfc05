package com.intellij.kubernetes.api

/** Receives the output of the cluster commands a model runs and passes it on as log lines. */
abstract class ClusterLogPublisher {
  abstract suspend fun invoke(value: ProcessFlowEvent)

  abstract suspend fun publishIdeProcessLog(message: String)

  abstract suspend fun publishConsoleProcessLog(message: String, printErr: Boolean)
}
