// Stand-in for the host platform: the text antialiasing setting (greyscale for UI and editor).
package com.intellij.ide.ui;

import java.awt.RenderingHints;

public enum AntialiasingType {
  GREYSCALE;

  /** The text antialiasing hint of the editor's or the UI's setting. */
  public static Object getKeyForCurrentScope(boolean inEditor) {
    return RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
  }
}
