// Stand-in for the host platform: scaled UI sizes and borders.
package com.intellij.util.ui;

import javax.swing.border.EmptyBorder;

public final class JBUI {
  private JBUI() {}

  public static final class CurrentTheme {
    private CurrentTheme() {}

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

    public static EmptyBorder empty(int top, int left, int bottom, int right) {
      return new EmptyBorder(top, left, bottom, right);
    }

    public static EmptyBorder emptyTop(int top) {
      return new EmptyBorder(top, 0, 0, 0);
    }
  }

  public static java.awt.Dimension size(int width, int height) {
    return new java.awt.Dimension(width, height);
  }
}
