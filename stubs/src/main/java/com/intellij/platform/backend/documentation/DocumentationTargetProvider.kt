// Stand-in for the host platform: the documentation targets at an offset of a file, given by extensions.
package com.intellij.platform.backend.documentation

import com.intellij.psi.PsiFile

interface DocumentationTargetProvider {
  fun documentationTargets(file: PsiFile, offset: Int): List<DocumentationTarget>

  companion object {
    const val EP_NAME: String = "com.intellij.platform.backend.documentation.targetProvider"
  }
}

/** Resolves a link of a target's documentation to another target. */
interface DocumentationLinkHandler {
  fun resolveLink(target: DocumentationTarget, url: String): LinkResolveResult?

  companion object {
    const val EP_NAME: String = "com.intellij.platform.backend.documentation.linkHandler"
  }
}
