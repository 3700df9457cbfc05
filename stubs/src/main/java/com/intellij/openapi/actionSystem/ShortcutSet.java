// Stand-in for the host platform: the keys bound to an action, as texts.
package com.intellij.openapi.actionSystem;

import java.util.List;

public interface ShortcutSet {
  List<String> getShortcutTexts();
}
