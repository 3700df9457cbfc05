/*
 * Serves a client's quick-documentation and hover requests by asking every documentation-target
 * provider extension for the targets at an offset and documenting the first one. The session is
 * built synchronously with its first page of documentation. Pages behind links are computed later
 * in the service scope and delivered through a task. A pointer to the target is kept so that link
 * requests resolve the target again instead of holding on to it.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.DocumentationTargetProvider
import com.intellij.platform.backend.presentation.TargetPresentation
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import com.intellij.serviceContainer.ComponentManagerImpl
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.HoverTooltip
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ui.icons.toModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal val logger: Logger = Logger.getInstance(BackendEditorMouseHoverPopupHost::class.java)

/**
 * A service of each client's project session: answers the client's quick-documentation and hover requests.
 * Its starter binds the calls of the session's quick-doc model as soon as the service is made.
 */
class BackendEditorMouseHoverPopupHost(val session: ClientProjectSession, private val scope: CoroutineScope) {
  val project: Project get() = session.project

  init {
    // Starting undispatched runs the starter on the constructing thread up to its first
    // suspension, so binding begins before the constructor returns.
    scope.launch(start = CoroutineStart.UNDISPATCHED) { BackendEditorMouseHoverPopupHostStarter(this@BackendEditorMouseHoverPopupHost).run(this) }
  }

  private fun documentationTargets(editor: Editor, offset: Int): List<DocumentationTarget> {
    // A document without a PSI file has no targets, which makes both the session and the tooltip
    // null.
    val file = PsiDocumentManager.getInstance(project).getPsiFile(editor.document) ?: return emptyList()
    return documentationTargets(file, offset)
  }

  // The targets of all providers are concatenated in extension order, so the first provider that
  // answers decides which target is documented.
  private fun documentationTargets(file: PsiFile, offset: Int): List<DocumentationTarget> =
    (ApplicationManager.getApplication() as ComponentManagerImpl)
      .getExtensionList<DocumentationTargetProvider>(DocumentationTargetProvider.EP_NAME)
      .flatMap { it.documentationTargets(file, offset) }

  /** The documentation and location of the target [targetPointer] points to, null when it is gone or has no documentation. */
  suspend fun computeQuickDocElementInfo(scope: CoroutineScope, targetPointer: Pointer<out DocumentationTarget>, presentation: TargetPresentation): QuickDocElementInfo? {
    val target = targetPointer.dereference() ?: return null
    // Asynchronous documentation is awaited through its supplier; a null result or null HTML gives
    // null.
    val html = when (val result = target.computeDocumentation()) {
      is DocumentationResult.Documentation -> result.html
      is DocumentationResult.AsyncDocumentation -> result.supplier()?.html
      null -> null
    } ?: return null
    return QuickDocElementInfo(html, presentation.locationText, presentation.locationIcon?.toModel())
  }

  /** A session on the first documentation target at [offset]: its documentation, and the documentation behind each of its links. */
  fun getQuickDocSession(editor: Editor, textControlId: TextControlId, offset: Int): QuickDocSession? =
    quickDocSession(documentationTargets(editor, offset))

  fun getHoverTooltip(editor: Editor, file: PsiFile, offset: Int): HoverTooltip? =
    quickDocSession(documentationTargets(file, offset))?.let { HoverTooltip(it) }

  private fun quickDocSession(targets: List<DocumentationTarget>): QuickDocSession? {
    val target = targets.firstOrNull() ?: return null
    val pointer = target.createPointer()
    // Blocks the calling thread until the first page is computed, yet stays cancellable; a null
    // result still yields a session.
    val info = runBlockingCancellable { BackendEditorMouseHoverPopupHostQuickDocElementInfoComputer(this@BackendEditorMouseHoverPopupHost, pointer, target).run(this) }
    return QuickDocSession(info).apply {
      // Returns the task at once; the coroutine sets it once the documentation for the link's URL
      // is ready.
      fetchInfoByLink.set { _, url ->
        val result = RdTask<QuickDocElementInfo?>()
        scope.launch { result.set(BackendEditorMouseHoverPopupHostQuickDocElementInfoWithContext(pointer, url, this@BackendEditorMouseHoverPopupHost).run(this)) }
        result
      }
    }
  }
}
