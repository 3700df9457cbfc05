// Stand-in for the host platform: following a link of a target's documentation with the link-handler extensions.
package com.intellij.platform.backend.documentation.impl

import com.intellij.model.Pointer
import com.intellij.openapi.application.ApplicationManager
import com.intellij.platform.backend.documentation.DocumentationLinkHandler
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.intellij.serviceContainer.ComponentManagerImpl

class DocumentationRequest(val targetPointer: Pointer<out DocumentationTarget>, val presentation: TargetPresentation)

sealed interface InternalLinkResult {
  class Request(val request: DocumentationRequest) : InternalLinkResult

  object CannotResolve : InternalLinkResult
}

suspend fun handleLink(targetPointer: Pointer<out DocumentationTarget>, url: String): InternalLinkResult {
  val target = targetPointer.dereference() ?: return InternalLinkResult.CannotResolve
  val handlers = (ApplicationManager.getApplication() as ComponentManagerImpl).getExtensionList<DocumentationLinkHandler>(DocumentationLinkHandler.EP_NAME)
  val resolved = handlers.firstNotNullOfOrNull { it.resolveLink(target, url) } as? LinkResolveResult.ResolvedTarget
                 ?: return InternalLinkResult.CannotResolve
  return InternalLinkResult.Request(DocumentationRequest(resolved.target.createPointer(), resolved.target.computePresentation()))
}
