// Stand-in for the host platform: a text editor, seen through its kind and Swing component.
package com.intellij.openapi.editor;

import com.intellij.openapi.util.UserDataHolder;

import javax.swing.JComponent;

public interface Editor extends UserDataHolder {
  EditorKind getEditorKind();

  JComponent getComponent();

  Document getDocument();

  /** Whether the editor was released; the stand-in's editors live as long as they are referenced. */
  default boolean isDisposed() {
    return false;
  }
}
