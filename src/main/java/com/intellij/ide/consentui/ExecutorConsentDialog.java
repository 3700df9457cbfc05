/*
 * Dialog that shows its text as a label in the centre panel and keeps the executor settings and
 * callback it was opened with.
 */
package com.intellij.ide.consentui;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class ExecutorConsentDialog extends DialogWrapper {
  private final ExecutorSettings settings;
  private final ConsentCallback callback;
  private final String text;

  public ExecutorConsentDialog(char keyHigh, ExecutorSettings settings, char keyMid, int keyLow,
                               ConsentCallback callback, String text) {
    super(true);
    this.settings = settings;
    this.callback = callback;
    this.text = text;
    // init comes after the fields are set because it calls createCenterPanel, which reads text.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(text);
  }
}
