/*
 * Registers backend handlers for two quick-doc protocol calls: starting a quick-doc session at an
 * editor offset, and computing a hover tooltip. Both handlers follow one path. They look up the
 * remote editor and its PSI file, answer null at once if either is missing, and otherwise compute
 * the value in a non-blocking read action. That action waits for committed documents and smart
 * mode, and is dropped when the call's lifetime ends or the file becomes invalid.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.psi.PsiDocumentManager
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.HoverTooltip
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.editors.BackendEditorHost
import kotlinx.coroutines.CoroutineScope

internal class BackendEditorMouseHoverPopupHostStarter(private val host: BackendEditorMouseHoverPopupHost) {
  suspend fun run(scope: CoroutineScope) {
    val quickDocHostModel = host.session.protocolModel.quickDocHostModel
    val editorId2QuickDocSession = quickDocHostModel.startQuickDocSession
    editorId2QuickDocSession.set {
      lifetime, (textControlId: TextControlId, offset: Int) ->
      val result = RdTask<QuickDocSession?>()
      val editor = BackendEditorHost
                     .getInstance(host.session.appSession).tryGetOwnRemoteEditor(textControlId)
                   ?: return@set RdTask.Companion.fromResult(null)
      val file = PsiDocumentManager.getInstance(host.project).getPsiFile(editor.document)
                 ?: return@set RdTask.Companion.fromResult(null)
      // A nested disposable cancels the action when the lifetime ends, and expireWhen cancels it
      // if the file is invalidated.
      ReadAction.nonBlocking<QuickDocSession> {
        // Computation time is written to the debug log
        val start = System.currentTimeMillis()
        val session = host.getQuickDocSession(editor, textControlId, offset)
        // Only the elapsed milliseconds are logged, so a 12 ms computation logs "12".
        logger.debug("${System.currentTimeMillis() - start}")
        session
      }.withDocumentsCommitted(host.project)
        .expireWith(lifetime.createNestedDisposable())
        .expireWhen { !file.isValid }
        .inSmartMode(host.project)
        .finishOnUiThread(ModalityState.defaultModalityState()) {
          // Runs on the UI thread under the default modality state.
          result.set(it)
        }
        .submit(AppExecutorUtil.getAppExecutorService())
      return@set result
    }

    val calcHoverTooltip = quickDocHostModel.calcHoverTooltip
    calcHoverTooltip.set(null) {
      lifetime, request ->
      val result = RdTask<HoverTooltip?>()
      val editor = BackendEditorHost
                     .getInstance(host.session.appSession).tryGetOwnRemoteEditor(request.editorId)
                   ?: return@set RdTask.Companion.fromResult(null)
      val file = PsiDocumentManager.getInstance(host.project).getPsiFile(editor.document)
                 ?: return@set RdTask.Companion.fromResult(null)
      // Same pipeline as the session handler, except that the host also receives the PSI file.
      ReadAction.nonBlocking<HoverTooltip?> {
        // Computation time is written to the debug log
        val start = System.currentTimeMillis()
        val tooltip = host.getHoverTooltip(editor, file, request.offset)
        logger.debug("${System.currentTimeMillis() - start}")
        tooltip
      }.withDocumentsCommitted(host.project)
        .expireWith(lifetime.createNestedDisposable())
        .expireWhen { !file.isValid }
        .inSmartMode(host.project)
        .finishOnUiThread(ModalityState.defaultModalityState()) {
          result.set(it)
        }
        .submit(AppExecutorUtil.getAppExecutorService())
      return@set result
    }
  }
}
