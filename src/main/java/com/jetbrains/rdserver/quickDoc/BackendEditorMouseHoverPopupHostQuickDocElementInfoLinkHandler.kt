/*
 * Follows a link clicked inside quick documentation. The URL is resolved against the current
 * target pointer. Element info comes back only when the link turns into a new documentation
 * request, and the host builds it from that request's own target pointer and presentation, not the
 * original one.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.impl.InternalLinkResult
import com.intellij.platform.backend.documentation.impl.handleLink
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope

internal class BackendEditorMouseHoverPopupHostQuickDocElementInfoLinkHandler(
  private val targetPointer: Pointer<out DocumentationTarget>,
  private val url: String,
  private val host: BackendEditorMouseHoverPopupHost,
) {
  suspend fun run(scope: CoroutineScope): QuickDocElementInfo? {
    // Any other kind of link result gives null instead of element info.
    return when (val internalLinkResult = handleLink(targetPointer, url)) {
      is InternalLinkResult.Request -> {
        val urlRequest = internalLinkResult.request
        val presentation = urlRequest.presentation
        host.computeQuickDocElementInfo(scope, urlRequest.targetPointer, presentation)
      }
      else -> null
    }
  }
}
