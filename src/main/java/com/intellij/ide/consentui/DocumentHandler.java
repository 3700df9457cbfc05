/*
 * Document listener bound to a consent panel and a text field; all three DocumentListener
 * callbacks have empty bodies, so edits to the field trigger nothing here.
 */
package com.intellij.ide.consentui;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DocumentHandler implements DocumentListener {
  private final ConsentPanel panel;
  private final JBTextField field;

  public DocumentHandler(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void insertUpdate(DocumentEvent event) {
  }

  @Override
  public void removeUpdate(DocumentEvent event) {
  }

  /**
   * In a plain-text document Swing fires this for attribute changes, not for typed or deleted
   * text.
   */
  @Override
  public void changedUpdate(DocumentEvent event) {
  }
}
