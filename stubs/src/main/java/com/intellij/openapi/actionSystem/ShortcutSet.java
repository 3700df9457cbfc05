// Stand-in for the host platform: the key strokes of a shortcut.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;
import java.util.List;

public record ShortcutSet(List<KeyStroke> keyStrokes) {
}
