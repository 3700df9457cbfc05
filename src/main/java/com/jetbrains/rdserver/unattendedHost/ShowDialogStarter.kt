package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.application.ModernApplicationStarter

/** Shows a dialog of the running host (settings, plugins, ...) named on the command line. */
class ShowDialogStarter : ModernApplicationStarter() {
  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun start(args: List<String>) {
    processExternalCommandLine(args, null).message?.let { println(it) }
  }

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    processExternalCommandLineBody(args.getOrNull(1))

  /** Actions are host UI, which the host stand-in does not run. */
  suspend fun invokeAction(actionId: String) {
    throw UnsupportedOperationException("the host stand-in runs no actions: $actionId")
  }
}
