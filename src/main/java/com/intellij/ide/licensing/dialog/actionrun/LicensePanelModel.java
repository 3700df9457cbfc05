/*
 * An abstract base that keeps one PanelStyle; its constructor takes two chars and an int and does
 * not store them.
 */
package com.intellij.ide.licensing.dialog.actionrun;

import com.intellij.ide.licensing.dialog.PanelStyle;

public abstract class LicensePanelModel {
  private final PanelStyle style;

  protected LicensePanelModel(char keyHigh, char keyMiddle, int keyLow, PanelStyle style) {
    this.style = style;
  }
}
