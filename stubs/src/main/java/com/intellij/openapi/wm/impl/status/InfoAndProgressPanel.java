// Stand-in for the host platform: the client property that marks a balloon the status bar only pretends to show.
package com.intellij.openapi.wm.impl.status;

import com.intellij.openapi.util.Key;

public final class InfoAndProgressPanel {
  public static final Key<Boolean> FAKE_BALLOON = Key.create("InfoAndProgressPanel.fakeBalloon");

  private InfoAndProgressPanel() {}
}
