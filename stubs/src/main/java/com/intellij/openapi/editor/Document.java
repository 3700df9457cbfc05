// Stand-in for the host platform: the text of a file open in an editor.
package com.intellij.openapi.editor;

import com.intellij.openapi.vfs.VirtualFile;

public final class Document {
  private final VirtualFile file;

  public Document(VirtualFile file) {
    this.file = file;
  }

  public VirtualFile getFile() {
    return file;
  }
}
