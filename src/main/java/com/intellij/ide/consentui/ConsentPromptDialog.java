/*
 * Dialog that shows its text as a single label in the centre panel and keeps the consent it was
 * created for.
 */
package com.intellij.ide.consentui;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class ConsentPromptDialog extends DialogWrapper {
  private final String text;
  private final Consent consent;

  public ConsentPromptDialog(String text, Consent consent, long key) {
    super(true);
    this.text = text;
    this.consent = consent;
    // init runs last because DialogWrapper.init builds the content through createCenterPanel,
    // which reads text.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(text);
  }
}
