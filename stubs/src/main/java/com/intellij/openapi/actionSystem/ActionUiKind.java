// Stand-in for the host platform: the kind of UI an action event comes from.
package com.intellij.openapi.actionSystem;

public final class ActionUiKind {
  public static final ActionUiKind NONE = new ActionUiKind();

  private ActionUiKind() {}
}
