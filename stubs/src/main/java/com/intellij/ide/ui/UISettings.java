// Stand-in for the host platform: UI settings (defaults).
package com.intellij.ide.ui;

public class UISettings {
  /** The editor's fractional-metrics hint (off). */
  public static final Object editorFractionalMetricsHint = java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF;

  public static boolean isIdeHelpTooltipEnabled() {
    return true;
  }
}
