// The program's own report holder read by StatisticsEventLogger; no marker on the normal path.
package com.intellij.ide.statistics;

public final class ActionContext {
  private ActionContext() {}

  public static String marker() {
    return null;
  }
}
