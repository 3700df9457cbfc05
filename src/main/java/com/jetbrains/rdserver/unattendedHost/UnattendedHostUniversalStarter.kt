/*
 * Starts an IDE as an unattended remote-development host by wrapping another application starter.
 * Both premain and start drop the leading mode command and strip remote-dev arguments before
 * handing the rest to a delegate. The delegate is the starter named by the first remaining
 * argument, or an IdeStarter. The start method first sets up the host on the default port, then
 * runs the subclass hook, then the delegate. External command lines are cleaned the same way
 * before being forwarded.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.DefaultPorts
import com.jetbrains.rdserver.ports.PortSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

open class UnattendedHostUniversalStarter : ModernApplicationStarter() {
    override val isHeadless: Boolean = false

    override fun canProcessExternalCommandLine() = true

    /**
     * Port spec passed to UnattendedStarterUtil.start; subclasses override it to start the host on
     * another default port.
     */
    open val defaultPort: PortSpec = DefaultPorts.UNATTENDED_HOST

    /**
     * For example, ["mode", "inspect", "x"] drops "mode" first, so any remote-dev arguments among
     * "inspect" and "x" are removed and the rest keep their order.
     */
    private fun getCleanedArguments(args: List<String>): List<String> =
        UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()

    private fun getDelegateStarter(args: List<String>): ApplicationStarter {
        // The first argument may name a registered starter; otherwise the IDE itself is started
        val remoteControlStarter = args.getOrNull(0)?.let { ApplicationStarter.findStarter(it) }
        return remoteControlStarter ?: IdeStarter()
    }

    override fun premain(args: List<String>) {
        UnattendedStarterUtil.premain()
        // Skip mode command
        val cleanedArguments = getCleanedArguments(args)
        getDelegateStarter(cleanedArguments).premain(cleanedArguments)
    }

    open suspend fun beforeDelegatingInStart(args: List<String>) {
    }

    override suspend fun start(args: List<String>) {
        // Receives the arguments with only the mode command dropped, before the remote-dev
        // arguments are stripped.
        UnattendedStarterUtil.start(defaultPort, args.drop(1))

        val cleanedArguments = getCleanedArguments(args)
        // Subclass hook that runs after the host setup above and before the delegate starts.
        beforeDelegatingInStart(cleanedArguments)
        val delegateStarter = getDelegateStarter(cleanedArguments)
        if (delegateStarter is ModernApplicationStarter) {
            delegateStarter.start(cleanedArguments)
        } else {
            // Older starters run their blocking main in a context chosen by requiredModality:
            // NOT_IN_EDT stays on the caller's dispatcher, ANY_MODALITY uses the EDT with any
            // modality, and any other value uses the plain EDT.
            withContext(
                when (delegateStarter.requiredModality) {
                    ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
                    ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
                    else -> Dispatchers.EDT
                }
            ) {
                delegateStarter.main(cleanedArguments)
            }
        }
    }

    override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
        val cleanedArguments = getCleanedArguments(args)
        val result = CommandLineProcessor.processExternalCommandLine(cleanedArguments, currentDirectory)
        // Suspends until the processed command's future completes, then returns its CliResult.
        return result.future.await()
    }
}
