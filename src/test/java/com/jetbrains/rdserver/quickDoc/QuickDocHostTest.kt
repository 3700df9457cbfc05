/*
 * Tests that a remote client's quick-documentation requests are answered from the documentation
 * targets at an editor offset. Symbols acts as both target provider and link handler: an offset
 * below 10 yields a Symbol named for that offset and the current client, other offsets yield
 * nothing, and a link resolves to a Symbol named by the link text. The case starts the IDE on a
 * folder, registers one client's app and project sessions, and adds an editor with id e1 for that
 * client. It then sends quick-doc, link and hover requests through the project's quick-doc model
 * in that client's context.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.idea.Main
import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.backend.documentation.DocumentationLinkHandler
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.DocumentationTargetProvider
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.intellij.psi.PsiFile
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.BackendClientAppSession
import com.jetbrains.rdserver.core.BackendClientProjectSession
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.editors.BackendEditorHost
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Color
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.Icon

class QuickDocHostTest {
  /** A documented symbol; links name other symbols. */
  class Symbol(private val name: String, private val location: String) : DocumentationTarget, Pointer<Symbol> {
    /**
     * The symbol is its own pointer, so dereferencing it returns the same instance.
     */
    override fun createPointer() = this
    override fun dereference() = this
    /**
     * The description is the name in bold, e.g. the name g gives <b>g</b>.
     */
    override fun computeDocumentation() = DocumentationResult.documentation("<b>$name</b>")
    override fun computePresentation() = object : TargetPresentation {
      override val backgroundColor: Color? = null
      override val icon: Icon? = null
      override val presentableText: String = name
      override val presentableTextAttributes: TextAttributes? = null
      override val containerText: String? = null
      override val containerTextAttributes: TextAttributes? = null
      // The location given at construction: the file for a target found at an offset, "linked" for
      // a link target.
      override val locationText: String = location
      override val locationIcon: Icon? = null
    }
  }

  /** The symbol at an offset of a file, as the client asking sees it: offsets below 10 hold `f`, the rest nothing (registered in the test descriptor). */
  class Symbols : DocumentationTargetProvider, DocumentationLinkHandler {
    /**
     * ClientId.current is read when the request is served, so the name shows which client it ran
     * as: offset 4 for client doc gives f@4 for doc.
     */
    override fun documentationTargets(file: PsiFile, offset: Int) =
      if (offset < 10) listOf(Symbol("f@$offset for ${ClientId.current.value}", file.virtualFile.toString())) else emptyList()

    override fun resolveLink(target: DocumentationTarget, url: String) =
      LinkResolveResult.resolvedTarget(Symbol(url.removePrefix("psi_element://"), "linked"))
  }

  /**
   * Parent of both registered sessions; it is disposed after the case.
   */
  private val sessions = Disposer.newDisposable()

  @AfterEach
  fun tearDown() = Disposer.dispose(sessions)

  @Test
  fun `a client's quick-doc session, its links and the hover tooltip come from the documentation at the offset`(@TempDir dir: Path) = runBlocking {
    val file = Files.writeString(dir.resolve("Main.kt"), "fun f() {}")
    Main.start(listOf(dir.toString()))
    val project = ProjectManager.getInstance().openProjects.single { it.basePath == dir.toString() }
    val appSession = BackendClientAppSession(ClientId("doc"), null, false)
    val session = BackendClientProjectSession(appSession, project)
    // Both sessions are registered so that project services can be found for client doc.
    ClientSessionsManager.registerSession(sessions, appSession)
    ClientSessionsManager.registerSession(sessions, session)
    // Registers an editor on Main.kt under id e1 for this client, the id the requests below name;
    // it lives for the eternal lifetime.
    BackendEditorHost.getInstance(appSession).addEditor(Lifetime.Eternal, TextControlId("e1"), EditorImpl(EditorKind.MAIN_EDITOR, DocumentImpl(VirtualFile(file))))
    // The hover popup host is a per-client service, so it is looked up as client doc.
    val host = ClientId.withClientId(ClientId("doc")) { project.getService(BackendEditorMouseHoverPopupHost::class.java) }
    assertSame(session, host.session)
    // Looked up as the local client, the service is null.
    assertNull(project.getService(BackendEditorMouseHoverPopupHost::class.java), "the local client has no remote client's services")
    val model = session.protocolModel.quickDocHostModel

    // the client's requests arrive as that client
    withContext(ClientId("doc").asContextElement()) {
      // Fails the case instead of hanging if a reply does not arrive within ten seconds.
      withTimeout(10_000) {
        // Offset 4 is below 10, so a target exists and the session has initial info.
        val quickDoc = model.startQuickDocSession.startSuspending(SessionRequest(TextControlId("e1"), 4))!!
        assertEquals("<b>f@4 for doc</b>", quickDoc.initialInfo!!.descriptionHtml)
        assertEquals(VirtualFile(file).toString(), quickDoc.initialInfo!!.locationText)
        // A link fetched within the session resolves through resolveLink, giving g at "linked".
        val linked = quickDoc.fetchInfoByLink.startSuspending("psi_element://g")!!
        assertEquals("<b>g</b>" to "linked", linked.descriptionHtml to linked.locationText)

        assertEquals("<b>f@2 for doc</b>", model.calcHoverTooltip.startSuspending(SessionRequest(TextControlId("e1"), 2))!!.quickDocSession.initialInfo!!.descriptionHtml)
        // Offset 12 is not below 10, so there is no target and the reply is null.
        assertNull(model.calcHoverTooltip.startSuspending(SessionRequest(TextControlId("e1"), 12)), "nothing documented there")
        // An unknown editor id also gives null.
        assertNull(model.startQuickDocSession.startSuspending(SessionRequest(TextControlId("unknown"), 4)), "no such editor")
      }
    }
  }
}
