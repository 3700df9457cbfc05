// Stand-in for the host platform: whether the new UI is on (system property, else on).
package com.intellij.ui;

public final class ExperimentalUI {
  private ExperimentalUI() {}

  public static boolean isNewUI() {
    return Boolean.parseBoolean(System.getProperty("ide.experimental.ui", "true"));
  }
}
