// Stand-in for the host platform: the hints shown in editors; the stand-in shows none, so there is nothing to hide.
package com.intellij.codeInsight.hint;

public class HintManager {
  private static final HintManager INSTANCE = new HintManager();

  public static HintManager getInstance() {
    return INSTANCE;
  }

  public void hideAllHints() {
  }
}
