/*
 * Process reports form a sealed hierarchy of two kinds: output events that carry a ProcessEvent,
 * and a command line carried as a string.
 */
package com.intellij.kubernetes.api

import com.intellij.execution.process.ProcessEvent

/** What a cluster command's process reports while it runs. */
sealed class ProcessFlowEvent {
  /**
   * Sealed, so a when over OnStdOut and OnStdError is exhaustive without an else branch.
   */
  sealed class OnProcessOutput(val processEvent: ProcessEvent) : ProcessFlowEvent() {
    class OnStdOut(processEvent: ProcessEvent) : OnProcessOutput(processEvent)

    class OnStdError(processEvent: ProcessEvent) : OnProcessOutput(processEvent)
  }

  class OnCommandLine(val commandLine: String) : ProcessFlowEvent()
}
