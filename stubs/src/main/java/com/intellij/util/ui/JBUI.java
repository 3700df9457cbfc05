// Stand-in for the host platform: scaled UI sizes and borders.
package com.intellij.util.ui;

import javax.swing.border.EmptyBorder;
import java.awt.Color;
import java.awt.Insets;

public final class JBUI {
  private JBUI() {}

  /**
   * Every color and size in this stub is a fixed value, unlike the platform, which reads these
   * from the current theme, so they do not follow the look and feel.
   */
  public static final class CurrentTheme {
    private CurrentTheme() {}

    public static final class Validator {
      private Validator() {}

      public static java.awt.Color warningBackgroundColor() {
        return new java.awt.Color(0xFFF6DE);
      }
    }

    public static final class StatusBar {
      private StatusBar() {}

      public static final class Widget {
        private Widget() {}

        /** The name of the border of a status-bar widget. */
        public static String borderName() {
          return "StatusBar.Widget.border";
        }

        /** The name of the border of a status-bar icon widget. */
        public static String iconBorderName() {
          return "StatusBar.Widget.iconBorder";
        }
      }
    }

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

    public static final class Popup {
      private Popup() {}

      public static final class Selection {
        private Selection() {}

        public static final JBValue ARC = new JBValue(8);
        public static final JBValue LEFT_RIGHT_INSET = new JBValue(8);
      }
    }

    public static final class MainToolbar {
      private MainToolbar() {}

      public static final class Dropdown {
        private Dropdown() {}

        public static java.awt.Insets borderInsets() {
          return new java.awt.Insets(3, 5, 3, 3);
        }
      }

      public static final class Button {
        private Button() {}

        public static JBValue hoverArc() {
          return new JBValue(6);
        }
      }
    }
  }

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

    public static JBEmptyBorder empty(int offsets) {
      return empty(offsets, offsets, offsets, offsets);
    }

    public static javax.swing.border.Border customLine(Color color) {
      return javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, color);
    }

    public static JBEmptyBorder emptyRight(int right) {
      return empty(0, 0, 0, right);
    }

    public static JBEmptyBorder emptyTop(int top) {
      return empty(top, 0, 0, 0);
    }
  }

  /**
   * This stub returns the size unchanged, unlike the platform JBUI, which multiplies it by the
   * user scale factor; so every border, inset and size built here is in raw pixels.
   */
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

  public static java.awt.Dimension size(int width, int height) {
    return new java.awt.Dimension(width, height);
  }

  public static JBInsets insets(int topBottom, int leftRight) {
    return new JBInsets(topBottom, leftRight, topBottom, leftRight);
  }

  public static JBInsets insets(int top, int left, int bottom, int right) {
    return new JBInsets(top, left, bottom, right);
  }

  public static JBInsets insetsTop(int top) {
    return new JBInsets(top, 0, 0, 0);
  }

  public static JBInsets insetsBottom(int bottom) {
    return new JBInsets(0, 0, bottom, 0);
  }

  public static JBInsets emptyInsets() {
    return new JBInsets(0, 0, 0, 0);
  }
}
