// Stand-in for the host platform: a tool-window factory whose content is made of view models, so each client gets its own.
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.wm.ToolWindowFactory

interface ViewModelToolWindowFactory : ToolWindowFactory
