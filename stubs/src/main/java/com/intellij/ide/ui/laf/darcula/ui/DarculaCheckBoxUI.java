// Stand-in for the host platform: the check box look; the text starts after the box.
package com.intellij.ide.ui.laf.darcula.ui;

import javax.swing.JCheckBox;
import javax.swing.plaf.basic.BasicCheckBoxUI;
import java.awt.Rectangle;

public class DarculaCheckBoxUI extends BasicCheckBoxUI {
  public Rectangle getTextRect(JCheckBox checkBox) {
    int x = checkBox.getInsets().left + getDefaultIcon().getIconWidth() + checkBox.getIconTextGap();
    return new Rectangle(x, 0, 0, checkBox.getHeight());
  }
}
