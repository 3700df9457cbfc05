// Stand-in for the host platform: the group ids of the editor's editing and deleting commands.
package com.intellij.openapi.editor.actions;

import com.intellij.openapi.util.Key;

public final class EditorActionUtil {
  public static final Object EDIT_COMMAND_GROUP = Key.create("EditGroup");
  public static final Object DELETE_COMMAND_GROUP = Key.create("DeleteGroup");

  private EditorActionUtil() {}
}
