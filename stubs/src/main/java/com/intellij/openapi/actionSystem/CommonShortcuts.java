// Stand-in for the host platform: common shortcuts.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;
import java.awt.event.KeyEvent;
import java.util.List;

/**
 * Single unmodified Escape and Enter key strokes.
 */
public final class CommonShortcuts {
  private CommonShortcuts() {}

  public static final ShortcutSet ESCAPE = new ShortcutSet(List.of(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)));
  public static final ShortcutSet ENTER = new ShortcutSet(List.of(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)));
}
