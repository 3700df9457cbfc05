/*
 * Groups the parts a validation step touches: the consent panel, a prompt pane, the input field
 * and a button. It stores them at construction and declares no methods that act on them.
 */
package com.intellij.ide.consentui;

import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;

public class ValidationListener {
  private final ConsentPanel panel;
  private final JEditorPane prompt;
  private final JBTextField field;
  private final JButton button;

  public ValidationListener(ConsentPanel panel, JEditorPane prompt, JBTextField field, JButton button) {
    this.panel = panel;
    this.prompt = prompt;
    this.field = field;
    this.button = button;
  }
}
