// Stand-in for the host platform: the registered actions by id; the stand-in registers none.
package com.intellij.openapi.actionSystem;

public class ActionManager {
  private static final ActionManager INSTANCE = new ActionManager();

  public static ActionManager getInstance() {
    return INSTANCE;
  }

  public String getId(AnAction action) {
    return null;
  }
}
