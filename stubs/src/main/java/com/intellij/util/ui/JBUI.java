// Stand-in for the host platform: scaled UI sizes and borders.
package com.intellij.util.ui;

import javax.swing.border.EmptyBorder;
import java.awt.Color;
import java.awt.Insets;

public final class JBUI {
  private JBUI() {}

  public static final class Borders {
    private Borders() {}

    public static EmptyBorder empty() {
      return new EmptyBorder(0, 0, 0, 0);
    }

    public static JBEmptyBorder empty(int top, int left, int bottom, int right) {
      return new JBEmptyBorder(scale(top), scale(left), scale(bottom), scale(right));
    }

    public static JBEmptyBorder empty(int vertical, int horizontal) {
      return empty(vertical, horizontal, vertical, horizontal);
    }

    public static JBEmptyBorder empty(Insets insets) {
      return new JBEmptyBorder(insets);
    }

    public static JBEmptyBorder emptyTop(int top) {
      return empty(top, 0, 0, 0);
    }
  }

  public static int scale(int size) {
    return size;
  }

  public static final class Fonts {
    private Fonts() {}

    public static JBFont label() {
      return JBFont.regular();
    }

    public static JBFont smallFont() {
      return JBFont.regular().biggerOn(-2f);
    }
  }

  public static final class CurrentTheme {
    private CurrentTheme() {}

    public static final class LicenseDialog {
      private LicenseDialog() {}

      public static final class LicenseServer {
        private LicenseServer() {}

        public static Color getSeparatorColor() {
          return Color.LIGHT_GRAY;
        }
      }

      public static final class LicenseList {
        private LicenseList() {}

        public static Color getSeparatorColor() {
          return Color.LIGHT_GRAY;
        }
      }
    }
  }
}
