// Stand-in for the host platform: application UI helpers.
package com.intellij.ui;

import javax.swing.SwingUtilities;
import java.awt.RenderingHints;

public final class AppUIUtil {
  private AppUIUtil() {}

  /** The UI's fractional-metrics hint (off). */
  public static Object getAdjustedFractionalMetricsValue() {
    return RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
  }

  public static void invokeOnEdt(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run();
    else SwingUtilities.invokeLater(runnable);
  }
}
