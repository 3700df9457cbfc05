// Stand-in for the host platform: a banner with a text and a close button.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditorNotificationPanel extends JPanel {
  private final JLabel label = new JLabel();
  private final JButton close = new JButton("x");

  public EditorNotificationPanel(Color background) {
    super(new BorderLayout());
    setBackground(background);
    add(label, BorderLayout.CENTER);
  }

  public String getText() {
    return label.getText();
  }

  public void setText(String text) {
    label.setText(text);
  }

  /** Shows a close button that runs [action]. */
  public void setCloseAction(Runnable action) {
    for (var listener : close.getActionListeners()) close.removeActionListener(listener);
    close.addActionListener(e -> action.run());
    add(close, BorderLayout.EAST);
  }
}
