// Stand-in for the host platform: the mode a plugin chooses for one of its tool windows (extension `com.intellij.toolWindowExtractor`).
package com.intellij.ui.viewModel.extraction;

import com.intellij.openapi.extensions.ExtensionPointName;

public class ToolWindowExtractorEP {
  public static final ExtensionPointName<ToolWindowExtractorEP> EP_NAME = ExtensionPointName.create("com.intellij.toolWindowExtractor");

  public String id;
  public ToolWindowExtractorMode mode;
}
