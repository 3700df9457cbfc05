// Stand-in for the host platform: UI settings (defaults).
package com.intellij.ide.ui;

public class UISettings {
  public static boolean isIdeHelpTooltipEnabled() {
    return true;
  }
}
