// Stand-in for the host platform: the action manager.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.actionSystem.ex.ActionManagerEx;

public abstract class ActionManager {
  public static ActionManager getInstance() {
    return ActionManagerEx.getInstanceEx();
  }

  public AnAction getAction(String actionId) {
    return null;
  }

  /** The id [action] is registered under; the stand-in registers no actions by id. */
  public String getId(AnAction action) {
    return null;
  }
}
