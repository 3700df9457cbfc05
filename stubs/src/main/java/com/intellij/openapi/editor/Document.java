// Stand-in for the host platform: the text of an editor or file, by lines.
package com.intellij.openapi.editor;

import com.intellij.openapi.vfs.VirtualFile;

public interface Document {
  String getText();

  int getLineCount();

  int getLineStartOffset(int line);

  /** The file the document was read from, or null for text held only in memory. */
  default VirtualFile getFile() {
    return null;
  }
}
