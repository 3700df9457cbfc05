// Stand-in for the host platform: scaled UI sizes and borders.
package com.intellij.util.ui;

import javax.swing.border.EmptyBorder;

public final class JBUI {
  private JBUI() {}

  public static final class CurrentTheme {
    private CurrentTheme() {}

    public static final class Validator {
      private Validator() {}

      public static java.awt.Color warningBackgroundColor() {
        return new java.awt.Color(0xFFF6DE);
      }
    }
  }

  public static final class Borders {
    private Borders() {}

    public static EmptyBorder empty() {
      return new EmptyBorder(0, 0, 0, 0);
    }
  }
}
