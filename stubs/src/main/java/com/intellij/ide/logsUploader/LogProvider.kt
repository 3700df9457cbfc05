// Stand-in for the host platform: a provider of extra log folders for the logs the user uploads.
package com.intellij.ide.logsUploader

import com.intellij.openapi.project.Project
import java.nio.file.Path

interface LogProvider {
  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>

  /** Files and folders collected under [entryName]. */
  data class LogsEntry(val entryName: String, val files: List<Path>)
}
