/*
 * The client's quick-documentation target is tested against a fake backend. A real application is
 * started on a temporary project folder, and a handler is installed on the protocol's
 * startQuickDocSession call. The handler records each request and answers with a session chosen by
 * offset. Each test gets a documentation target from the editor provider service, computes its
 * HTML and follows links through the session, so the handler must be installed before any
 * documentation is computed.
 */
package com.jetbrains.thinclient

import com.intellij.idea.Main
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.thinclient.connection.ProjectModelProvider
import com.jetbrains.thinclient.quickDoc.ThinClientDocumentationTarget
import com.jetbrains.thinclient.quickDoc.ThinClientEditorDocumentationTargetProvider
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class ThinClientDocumentationTest {
  private fun openProject(dir: Path): Project {
    // Main.start opens the folder as a project; the project is found again by matching its base
    // path to the folder.
    runBlocking { Main.start(listOf(dir.toString())) }
    return ProjectManager.getInstance().openProjects.single { it.basePath == dir.toString() }
  }

  private fun target(project: Project, offset: Int) =
    project.service<ThinClientEditorDocumentationTargetProvider>().documentationTargets(TextControlId("editor-1"), offset).single() as ThinClientDocumentationTarget

  private fun html(target: ThinClientDocumentationTarget): String? = runBlocking {
    (target.computeDocumentation() as DocumentationResult.AsyncDocumentation).supplier()?.html
  }

  /** The backend: a session per request whose first element is documented by offset; links answer with their own page. */
  private fun backend(project: Project, requests: MutableList<SessionRequest>) {
    // Later calls to set replace the handler, so each test installs its own.
    ProjectModelProvider.getProtocol(project).quickDocHostModel.startQuickDocSession.set { _, request ->
      requests += request
      // Offset 0 answers with no session, offset 1 with an element that has no HTML, and any other
      // offset with documented code located in "Foo.kt".
      val session = when (request.offset) {
        0 -> null
        1 -> QuickDocSession(QuickDocElementInfo(null, "Empty.kt", null))
        else -> QuickDocSession(QuickDocElementInfo("<b>fun f()</b>", "Foo.kt", null))
      }
      // Each link answers with the text "page " followed by the URL, located in "Bar.kt", without
      // starting a new session.
      session?.fetchInfoByLink?.set { _, url -> RdTask.fromResult(QuickDocElementInfo("page $url", "Bar.kt", null)) }
      RdTask.fromResult(session)
    }
  }

  @Test
  fun `documentation, presentation and links come from the backend's quick-doc session`(@TempDir dir: Path) {
    val project = openProject(dir)
    val requests = mutableListOf<SessionRequest>()
    backend(project, requests)
    val target = target(project, 7)
    // The location is still unknown before documentation is computed; it comes from the session's
    // answer.
    assertNull(target.computePresentation().locationText)
    assertEquals("<b>fun f()</b>", html(target))
    // Computing the HTML sent exactly one request, with the editor id and offset the target was
    // made for.
    assertEquals(listOf(SessionRequest(TextControlId("editor-1"), 7)), requests)
    assertEquals("Foo.kt", target.computePresentation().locationText)

    val linked = runBlocking { target.resolveLink("psi_element://Bar") } as LinkResolveResult.ResolvedTarget
    val linkedTarget = linked.target as ThinClientDocumentationTarget
    assertEquals("page psi_element://Bar", html(linkedTarget))
    assertEquals("Bar.kt", linkedTarget.computePresentation().locationText)
    // Resolving the link and computing its page went through the existing session's
    // fetchInfoByLink, so no second request was made.
    assertEquals(1, requests.size)
  }

  @Test
  fun `no session, no description or an ended lifetime give no documentation`(@TempDir dir: Path) {
    val project = openProject(dir)
    val requests = mutableListOf<SessionRequest>()
    backend(project, requests)
    assertNull(html(target(project, 0)))
    // Without a session, link resolution gives null instead of a target.
    assertNull(runBlocking { target(project, 0).resolveLink("x") })
    // Offset 1 has a session whose element has no HTML, and that also gives null documentation.
    assertNull(html(target(project, 1)))

    val first = target(project, 5)
    assertEquals("<b>fun f()</b>", html(first))
    assertEquals("<b>fun f()</b>", html(target(project, 6)))
    // Once another target's documentation has been computed, the first target can no longer
    // resolve links. The test name relates this to an ended lifetime.
    assertNull(runBlocking { first.resolveLink("psi_element://Bar") })
  }
}
