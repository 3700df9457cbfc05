/*
 * Tests starting the IDE through Main.start. A plain folder argument opens that folder as a
 * project along with its services and activities. The remoteDevHost starter strips its own options
 * and opens the path that remains. Bad input ends with exit code 1. RecordingProjectService and
 * RecordingActivity are the project service and startup activity the checks look for.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.startup.ProjectActivity
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Path

/**
 * Keeps the project it was created for, so the case can check that the service belongs to that
 * project.
 */
class RecordingProjectService(val project: Project)

class RecordingActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    // basePath!! assumes every project this runs for has a base path.
    executed.add(project.basePath!!)
  }

  companion object {
    /**
     * Shared by all cases and never cleared, so checks look for a path in it rather than at its
     * size.
     */
    val executed = mutableListOf<String>()
  }
}

class StartTest {
  private fun openPaths() = ProjectManager.getInstance().openProjects.map { it.basePath }

  @Test
  fun `start with no command opens the project folder, creates its services and runs its activities`(@TempDir dir: Path) {
    runBlocking { Main.start(listOf(dir.toString())) }
    val project = ProjectManager.getInstance().openProjects.single { it.basePath == dir.toString() }
    assertEquals(project, project.getService(RecordingProjectService::class.java).project)
    assertTrue(dir.toString() in RecordingActivity.executed)
  }

  @Test
  fun `universal starter strips the remote-development arguments and hands the rest on`(@TempDir dir: Path, @TempDir other: Path) {
    runBlocking { Main.start(listOf("remoteDevHost", "-p", "0", "-l", "127.0.0.1", dir.toString())) }
    assertTrue(dir.toString() in openPaths())

    val starter = ApplicationStarter.findStarter("remoteDevHost")!!
    // An external command line passed to the running starter is expected to open other as well and
    // exit with 0.
    val result = runBlocking { starter.processExternalCommandLine(listOf("remoteDevHost", "-l", "127.0.0.1", other.toString()), null) }
    assertEquals(0, result.exitCode)
    assertTrue(other.toString() in openPaths())
  }

  @Test
  fun `a bad port answers with the help and an error exit, a folder that is none with an error status`(@TempDir dir: Path) {
    val out = ByteArrayOutputStream()
    val stdout = System.out
    // Captures standard output to check the help and error text; it is restored in finally even
    // when an assertion fails.
    System.setOut(PrintStream(out, true))
    try {
      // A non-numeric port and a -p with no value are both expected to dispose the application
      // with exit code 1.
      for (args in listOf(listOf("remoteDevHost", "-p", "abc"), listOf("remoteDevHost", "-p"))) {
        val application = runBlocking { Main.start(args) }
        assertTrue(application.isDisposed && application.exitCode == 1, args.toString())
      }
    }
    finally {
      System.setOut(stdout)
    }
    assertTrue(listOf("not a port: abc", "Missing argument for option: p", "usage:").all { it in out.toString() }, out.toString())
    // A path that does not exist gives exit code 1.
    assertEquals(1, runBlocking { Main.start(listOf(dir.resolve("none").toString())) }.exitCode)
  }
}
