// Stand-in for the host platform: theme colours, with a light and a dark variant (the light one is used).
package com.intellij.ui;

import javax.swing.UIManager;
import java.awt.Color;

public class JBColor extends Color {
  public static final JBColor MAGENTA = new JBColor(Color.MAGENTA);
  public static final Color PanelBackground = new JBColor(new Color(0xF2F2F2));

  public JBColor(Color color) {
    super(color.getRGB(), true);
  }

  public JBColor(int regular, int dark) {
    super(regular);
  }

  /** The look-and-feel colour of that name, else the default. */
  public static JBColor namedColor(String name, Color defaultColor) {
    Color color = UIManager.getColor(name);
    return new JBColor(color != null ? color : defaultColor);
  }

  public static Color foreground() {
    return namedColor("Label.foreground", Color.BLACK);
  }

  public static final JBColor PINK = new JBColor(Color.PINK);

  public JBColor(Color regular, Color dark) {
    this(regular);
  }

  public static final JBColor gray = new JBColor(Color.gray);

  public static Color background() {
    return namedColor("Panel.background", Color.WHITE);
  }
}
