// Stand-in for the host platform: Swing helpers, and mnemonics in texts, marked by '&' before the mnemonic character.
package com.intellij.util.ui;

import com.intellij.util.containers.JBTreeTraverser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

public final class UIUtil {
  private UIUtil() {}

  /** The index the mnemonic character will have once the mark is removed, or -1. */
  public static int getDisplayMnemonicIndex(String text) {
    int index = text.indexOf('&');
    return index >= 0 && index + 1 < text.length() ? index : -1;
  }

  /** [text] without its mnemonic mark. */
  public static String removeMnemonic(String text) {
    int index = text.indexOf('&');
    return index < 0 ? text : text.substring(0, index) + text.substring(index + 1);
  }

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

  public static Color getListBackground() {
    return javax.swing.UIManager.getColor("List.background");
  }

  public static Color getListBackground(boolean selected, boolean focused) {
    return selected ? javax.swing.UIManager.getColor("List.selectionBackground") : getListBackground();
  }

  public static Color getListForeground(boolean selected, boolean focused) {
    return javax.swing.UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground");
  }

  public static boolean isUnderDarcula() {
    return false;
  }
}
