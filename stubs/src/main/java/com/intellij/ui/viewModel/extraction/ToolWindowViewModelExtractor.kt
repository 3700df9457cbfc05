// Stand-in for the host platform: an extension that extracts a tool window for a remote client (extension `com.intellij.toolWindowViewModelExtractor`).
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.client.ClientProjectSession

interface ToolWindowViewModelExtractor {
  val mode: ToolWindowExtractorMode

  fun isApplicable(toolWindowId: String, session: ClientProjectSession): Boolean

  companion object {
    const val EP_NAME: String = "com.intellij.toolWindowViewModelExtractor"
  }
}
