/*
 * Key adapter holding a consent panel and a text field; it inherits KeyAdapter's empty handlers,
 * so keystrokes reach nothing here.
 */
package com.intellij.ide.consentui;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;

public class KeyHandler extends KeyAdapter {
  private final ConsentPanel panel;
  private final JBTextField field;

  public KeyHandler(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
