// Stand-in for the host platform: a horizontal line with a caption.
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import java.awt.BorderLayout;
import java.awt.Color;

public class SeparatorWithText extends JPanel {
  private final JLabel caption = new JLabel();

  public SeparatorWithText() {
    super(new BorderLayout());
    // The line runs under the caption here; the platform draws it beside the text.
    caption.setBorder(new MatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
    add(caption, BorderLayout.CENTER);
  }

  public void setCaption(String text) {
    caption.setText(text);
  }

  public void setCaptionCentered(boolean centered) {
    caption.setHorizontalAlignment(centered ? SwingConstants.CENTER : SwingConstants.LEADING);
  }
}
