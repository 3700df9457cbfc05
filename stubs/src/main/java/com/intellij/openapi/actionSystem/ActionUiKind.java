// Stand-in for the host platform: where an action is shown.
package com.intellij.openapi.actionSystem;

public enum ActionUiKind {
  TOOLBAR,
  NONE
}
