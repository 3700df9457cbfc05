// Stand-in for the host platform: scaled UI sizes and borders.
package com.intellij.util.ui;

import javax.swing.border.EmptyBorder;

public final class JBUI {
  private JBUI() {}

  public static final class Borders {
    private Borders() {}

    public static EmptyBorder empty() {
      return new EmptyBorder(0, 0, 0, 0);
    }
  }

  /** A size scaled for the screen; the stand-in does not scale. */
  public static int scale(int size) {
    return size;
  }
}
