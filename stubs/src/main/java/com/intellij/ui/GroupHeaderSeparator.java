// Stand-in for the host platform: a group header in a list, a caption over a line.
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

public class GroupHeaderSeparator extends JPanel {
  private final JLabel caption = new JLabel();

  public GroupHeaderSeparator(Insets insets) {
    super(new BorderLayout());
    setBorder(new EmptyBorder(insets));
    // The line is a fixed light-gray top border on the caption, not the theme's separator colour
    // that the host paints.
    caption.setBorder(new MatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY));
    add(caption, BorderLayout.CENTER);
  }

  public void setCaption(String text) {
    caption.setText(text);
  }

  public void setHideLine(boolean hideLine) {
    caption.setBorder(hideLine ? null : new MatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY));
  }

  public void setCaptionCentered(boolean centered) {
    caption.setHorizontalAlignment(centered ? SwingConstants.CENTER : SwingConstants.LEADING);
  }
}
