/*
 * Gathers thin client log directories for a logs upload and splits the sibling "log-client-*"
 * directories into those whose session fingerprints match the connected host and those that do
 * not. getAdditionalLogFiles asks the host for its fingerprints over the project protocol, reads
 * each directory's sessions file and checks them with hasMatchingFp. Without host fingerprints,
 * only the current log directory counts as matching.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.logsUploader.LogProvider.LogsEntry
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.ProjectModelProvider
import kotlinx.coroutines.withTimeoutOrNull
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.time.Duration.Companion.seconds

internal val LOG = logger<ThinClientLogProvider>()

class ThinClientLogProvider : LogProvider {
  override fun getAdditionalLogFiles(project: Project?): List<LogsEntry> {
    val clientLogsDirRegex = "^log-client-.*".toRegex()
    val logDir = PathManager.getLogDir()

    // If the current log directory is itself a client session directory, its parent holds all
    // sessions; otherwise the log directory is scanned and no directory counts as current.
    val (thisDirLogFiles, parentDirLogFiles) = if (clientLogsDirRegex.matches(logDir.name)) {
      logDir to logDir.parent
    } else {
      null to logDir
    }

    try {
      // retrieve FPs of the connected host
      val fingerprintData = project?.let {
        runBlockingCancellable {
          // Null on timeout, as it is without a project, which leaves hostFingerprints null.
          withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
            ProjectModelProvider.getProtocol(it).codeWithMeDiagnosticsModel.getFingerprints.startSuspending(Unit)
          }
        }

      }
      val hostFingerprints = fingerprintData?.fingerprints

      val matchingDirectories = mutableListOf<Path>()
      val nonMatchingDirectories = mutableListOf<Path>()

      val childEntries = parentDirLogFiles.toFile().listFiles()
                         ?: return listOf(LogsEntry("", listOf(parentDirLogFiles)))
      childEntries.forEach { childEntry ->
        if (childEntry.isDirectory && clientLogsDirRegex.matches(childEntry.name)) {
          val fingerprints = childEntry.resolve(FingerprintJsonManager.SESSIONS_JSON).let {
            if (it.exists()) {
              FingerprintJsonManager().getFingerprints(it.toPath(), false)
            } else {
              emptyList()
            }
          }

          // Example: with the host unreachable, a session directory matches only when it is the
          // one this client writes to now.
          if (hasMatchingFp(fingerprints, hostFingerprints) || hostFingerprints == null && childEntry.name == thisDirLogFiles?.name)
            matchingDirectories.add(childEntry.toPath())
          else
            nonMatchingDirectories.add(childEntry.toPath())
        }
      }

      return buildList {
        add(LogsEntry("CwmThinClientLogs", matchingDirectories))
        add(LogsEntry("CwmThinClientLogsExcluded", nonMatchingDirectories))
      }
    }
    catch (e: Exception) {
      // Any failure, including reading a sessions file, yields no extra files rather than a
      // partial list.
      LOG.error("Error collecting thin client log files", e)
      return emptyList()
    }
  }

  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>, hostFingerprints: List<String>?): Boolean {
    // An empty host list matches nothing.
    return if (hostFingerprints.isNullOrEmpty()) false
    else clientFingerprints.any { it.fingerprint in hostFingerprints }
  }

  companion object {
    const val GET_FINGERPRINTS_TIMEOUT = 10 // in seconds
  }
}
