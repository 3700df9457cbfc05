package com.intellij.ide.license.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

// The panel's update of its model is private and reached only through a hidden reference, so an edit reaches nothing here.
class CodeChangeListener implements DocumentListener {
  private final JoinPanel panel;

  CodeChangeListener(JoinPanel panel) {
    this.panel = panel;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
  }
}
