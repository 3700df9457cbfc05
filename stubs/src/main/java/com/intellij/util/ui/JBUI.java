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
  }

  public static final class Borders {
    private Borders() {}

    public static EmptyBorder empty() {
      return new EmptyBorder(0, 0, 0, 0);
    }
  }
}
