/*
 * The client log provider's split of client log folders into matching and excluded entries is
 * tested. Each test lays out client log folders under a temporary root and points the
 * idea.log.path property at one of them as the current folder. Host data comes from a handler on
 * the diagnostics model's getFingerprints call, which needs a project opened through a real
 * application start; passing a null project means no host data. The results are compared as entry
 * names with sorted file names.
 */
package com.jetbrains.thinclient

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.logsUploader.LogProvider.LogsEntry
import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.codeWithMe.model.DiagnosticsFingerprints
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.thinclient.connection.ProjectModelProvider
import com.jetbrains.thinclient.diagnostics.ThinClientLogProvider
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.writeText

class ThinClientLogProviderTest {
  @TempDir
  lateinit var root: Path

  @AfterEach
  fun clearLogDir() {
    // Tests set this system property, and it would outlive them without this cleanup, so each test
    // starts with no log path.
    System.clearProperty("idea.log.path")
  }

  private fun openProject(dir: Path): Project {
    runBlocking { Main.start(listOf(dir.toString())) }
    return ProjectManager.getInstance().openProjects.single { it.basePath == dir.toString() }
  }

  private fun provider(): LogProvider =
    (ApplicationManager.getApplication() as ApplicationImpl).getExtensionList<LogProvider>("com.intellij.logProvider")
      .single { it is ThinClientLogProvider }

  /** Client log folders 1 (host AA), 2 (host BB, the current one), 3 (no sessions file), 4 (unreadable file), beside a file and another folder. */
  private fun clientLogs(): Path {
    val logs = root.resolve("logs")
    logs.resolve("log-client-1").createDirectories().resolve("sessions.json").writeText("""[{"fingerprint":"AA"}]""")
    logs.resolve("log-client-2").createDirectories().resolve("sessions.json").writeText("""[{"fingerprint":"BB"},{"fingerprint":"CC"}]""")
    logs.resolve("log-client-3").createDirectories()
    logs.resolve("log-client-4").createDirectories().resolve("sessions.json").writeText("not json")
    logs.resolve("log-client-5.txt").writeText("a file")
    logs.resolve("other").createDirectories()
    // log-client-2 becomes the current folder; the provider reads its parent as the folder to
    // search.
    System.setProperty("idea.log.path", logs.resolve("log-client-2").toString())
    return logs
  }

  /**
   * Sorting the file names makes the comparison independent of directory listing order.
   */
  private fun names(entries: List<LogsEntry>) = entries.map { entry -> entry.entryName to entry.files.map { it.fileName.toString() }.sorted() }

  private fun hostReports(project: Project, fingerprints: List<String>) =
    ProjectModelProvider.getProtocol(project).codeWithMeDiagnosticsModel.getFingerprints.set { _, _ -> RdTask.fromResult(DiagnosticsFingerprints(fingerprints)) }

  @Test
  fun `folders whose sessions the host knows are matching, the rest excluded`() {
    clientLogs()
    val project = openProject(root.resolve("p1").createDirectories())
    hostReports(project, listOf("CC"))
    // CC is the second session of folder 2, so one known session is enough to match. Folders 3 and
    // 4 go to excluded without an error. The file log-client-5.txt and the folder named other
    // appear in neither entry.
    assertEquals(listOf("CwmThinClientLogs" to listOf("log-client-2"), "CwmThinClientLogsExcluded" to listOf("log-client-1", "log-client-3", "log-client-4")),
                 names(provider().getAdditionalLogFiles(project)))
    hostReports(project, listOf("AA", "ZZ"))
    // ZZ matches no folder and is ignored. Folder 2 is now excluded even though it is current,
    // because once host data exists only fingerprints decide.
    assertEquals(listOf("CwmThinClientLogs" to listOf("log-client-1"), "CwmThinClientLogsExcluded" to listOf("log-client-2", "log-client-3", "log-client-4")),
                 names(provider().getAdditionalLogFiles(project)))
  }

  @Test
  fun `without host data the current folder matches, with an empty host list none does`() {
    clientLogs()
    assertEquals(listOf("CwmThinClientLogs" to listOf("log-client-2"), "CwmThinClientLogsExcluded" to listOf("log-client-1", "log-client-3", "log-client-4")),
                 names(provider().getAdditionalLogFiles(null)))
    val project = openProject(root.resolve("p2").createDirectories())
    hostReports(project, emptyList())
    // An empty host list is not the same as no host data: nothing matches, not even the current
    // folder.
    assertEquals(listOf("CwmThinClientLogs" to emptyList(), "CwmThinClientLogsExcluded" to listOf("log-client-1", "log-client-2", "log-client-3", "log-client-4")),
                 names(provider().getAdditionalLogFiles(project)))
  }

  @Test
  fun `a log folder that is not a client one is searched itself, and nothing is current`() {
    val logs = clientLogs()
    // This folder is nested inside a client folder, and the searched folder below is a different
    // one, so it is not found.
    logs.resolve("log-client-2").resolve("log-client-9").createDirectories()
    // The path normalizes to logs/other. Its name is not a client folder's name, so that folder
    // itself is searched instead of its parent.
    System.setProperty("idea.log.path", logs.resolve("log-client-2").resolve("..").resolve("other").normalize().toString())
    logs.resolve("other").resolve("log-client-7").createDirectories()
    // Only other's own child is listed, and as excluded, because no folder counts as current. The
    // client folders beside other are not seen.
    assertEquals(listOf("CwmThinClientLogs" to emptyList(), "CwmThinClientLogsExcluded" to listOf("log-client-7")),
                 names(provider().getAdditionalLogFiles(null)))
  }

  @Test
  fun `a failing host call gives no entries, a missing parent gives the parent as is`() {
    clientLogs()
    val project = openProject(root.resolve("p3").createDirectories())
    ProjectModelProvider.getProtocol(project).codeWithMeDiagnosticsModel.getFingerprints.set { _, _ -> throw IllegalStateException("host gone") }
    // The host call throws, and the provider answers with no entries instead of passing on the
    // exception.
    assertEquals(emptyList<LogsEntry>(), provider().getAdditionalLogFiles(project))

    val missing = root.resolve("missing")
    System.setProperty("idea.log.path", missing.resolve("log-client-1").toString())
    // With the parent folder absent, the only entry lists that parent path unchanged, not any
    // folders inside it.
    assertEquals(listOf(LogsEntry("", listOf(missing))), provider().getAdditionalLogFiles(null))
  }
}
