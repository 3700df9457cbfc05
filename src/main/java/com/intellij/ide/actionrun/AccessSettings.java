/*
 * A step model that adds one operation, performAction, taking and returning nothing.
 */
package com.intellij.ide.actionrun;

public interface AccessSettings extends com.intellij.ide.license.ui.model.StepModel {
  void performAction();
}
