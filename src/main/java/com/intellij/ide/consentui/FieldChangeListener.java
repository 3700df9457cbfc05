/*
 * Holds a consent panel and a text field; it implements no listener interface and has no methods.
 */
package com.intellij.ide.consentui;

import com.intellij.ui.components.JBTextField;

public class FieldChangeListener {
  private final ConsentPanel panel;
  private final JBTextField field;

  public FieldChangeListener(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
