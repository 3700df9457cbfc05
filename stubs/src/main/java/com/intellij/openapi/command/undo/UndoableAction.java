// Stand-in for the host platform: an action that can be undone.
package com.intellij.openapi.command.undo;

public interface UndoableAction {
  /** The documents the action changed, or null for an action on no document. */
  DocumentReference[] getAffectedDocuments();

  boolean isGlobal();
}
