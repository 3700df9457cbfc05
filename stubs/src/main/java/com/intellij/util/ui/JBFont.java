// Stand-in for the host platform: the label font and its derived sizes.
package com.intellij.util.ui;

import javax.swing.UIManager;
import java.awt.Font;

/**
 * biggerOn adds the step as given, where the platform's JBFont scales that step for the screen
 * first.
 */
public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  private static JBFont label() {
    Font font = UIManager.getFont("Label.font");
    return new JBFont(font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 13));
  }

  public static JBFont regular() {
    return label();
  }

  public static JBFont medium() {
    return label().biggerOn(-1f);
  }

  public JBFont biggerOn(float size) {
    return new JBFont(deriveFont(getSize2D() + size));
  }

  public JBFont asBold() {
    return new JBFont(deriveFont(Font.BOLD));
  }

  public static JBFont h1() {
    return label().biggerOn(9).asBold();
  }
}
