/*
 * JButton subclass that keeps a reference to its consent panel.
 */
package com.intellij.ide.consentui;

import javax.swing.JButton;

public class ErrorWrapper extends JButton {
  private final ConsentPanel panel;

  public ErrorWrapper(ConsentPanel panel) {
    this.panel = panel;
  }
}
