// Stand-in for the host platform: actions by id; actions are host UI and this host registers none.
package com.intellij.openapi.actionSystem;

public class ActionManager {
  private static final ActionManager INSTANCE = new ActionManager();

  public static ActionManager getInstance() {
    return INSTANCE;
  }

  public AnAction getAction(String actionId) {
    return null;
  }
}
