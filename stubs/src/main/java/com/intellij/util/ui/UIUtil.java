// Stand-in for the host platform: Swing helpers.
package com.intellij.util.ui;

import com.intellij.util.containers.JBTreeTraverser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

public final class UIUtil {
  private UIUtil() {}

  public static JBTreeTraverser uiTraverser(Component root) {
    return new JBTreeTraverser(root);
  }

  /** Lays out the component and every container below it. */
  public static void layoutRecursively(Component component) {
    if (!(component instanceof Container container)) return;
    container.doLayout();
    for (Component child : container.getComponents()) layoutRecursively(child);
  }

  public static Color toAlpha(Color color, int alpha) {
    return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
  }

  /** The font, made to fall back to other fonts for characters it lacks. */
  public static java.awt.Font getFontWithFallback(java.awt.Font font) {
    return font;
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run();
    else javax.swing.SwingUtilities.invokeLater(runnable);
  }

  public static void setCursor(Component component, java.awt.Cursor cursor) {
    if (component.getCursor() != cursor) component.setCursor(cursor);
  }
}
