/*
 * A holder that cannot be instantiated, whose currentMode always returns null.
 */
package com.intellij.ide.licensing.dialog.actionrun;

public final class ViewState {
  private ViewState() {
  }

  public static String currentMode() {
    return null;
  }
}
