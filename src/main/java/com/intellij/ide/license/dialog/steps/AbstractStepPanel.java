/*
 * Base panel for a dialog step that stores its step type and content step, while subclasses supply
 * onInit. The constructor and onInit are package-private, so only classes in this package can
 * subclass it or call them.
 */
package com.intellij.ide.license.dialog.steps;

import com.intellij.ide.actionrun.ContentStep;
import com.intellij.ide.license.dialog.StepType;

import javax.swing.JPanel;

public abstract class AbstractStepPanel<T extends ContentStep> extends JPanel {
  private final StepType type;
  private final ContentStep step;

  AbstractStepPanel(char keyHigh, char keyMiddle, int keyLow, StepType type, ContentStep step) {
    this.type = type;
    this.step = step;
  }

  abstract void onInit(char keyHigh, char keyMiddle, int keyLow);
}
