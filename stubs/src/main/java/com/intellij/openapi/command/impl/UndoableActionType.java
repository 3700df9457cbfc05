// Stand-in for the host platform: how an undoable action was added.
package com.intellij.openapi.command.impl;

public enum UndoableActionType {
  UNDOABLE_ACTION, GLOBAL_ACTION, NON_UNDOABLE_ACTION
}
