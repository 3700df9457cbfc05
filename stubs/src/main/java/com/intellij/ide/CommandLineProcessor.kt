// Stand-in for the host platform: handles a command line given to the running application by opening the project folders it names (one that is none fails it and sets the application's exit status).
package com.intellij.ide

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.project.impl.ProjectManagerImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import java.nio.file.Files
import java.nio.file.Path

class CommandLineProcessorResult(val project: Project?, val future: Deferred<CliResult>)

object CommandLineProcessor {
  private val LOG = Logger.getInstance(CommandLineProcessor::class.java)

  @JvmStatic
  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CommandLineProcessorResult {
    var project: Project? = null
    for (arg in args) {
      val path = (currentDirectory?.let { Path.of(it) } ?: Path.of("")).resolve(arg)
      if (!Files.isDirectory(path)) {
        (ApplicationManager.getApplication() as ApplicationImpl).exitCode = 1
        return CommandLineProcessorResult(project, CompletableDeferred(CliResult(1, "not a project folder: $arg")))
      }
      project = (ProjectManager.getInstance() as ProjectManagerImpl).openProject(path)
      LOG.info("opened project ${project.name} at ${project.basePath}")
    }
    return CommandLineProcessorResult(project, CompletableDeferred(CliResult.OK))
  }
}
