// Stand-in for the host platform: the text of an editor or file, by lines.
package com.intellij.openapi.editor;

public interface Document {
  String getText();

  int getLineCount();

  int getLineStartOffset(int line);
}
