// Stand-in for the host platform: whether a screen reader is active (system property).
package com.intellij.util.ui.accessibility;

public final class ScreenReader {
  private ScreenReader() {}

  public static boolean isActive() {
    return Boolean.getBoolean("ide.support.screenreaders.enabled");
  }
}
