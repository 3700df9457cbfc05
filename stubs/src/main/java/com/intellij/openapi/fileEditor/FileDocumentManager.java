// Stand-in for the host platform: the documents of files; the stand-in's documents live in memory only, so none has a file.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

public class FileDocumentManager {
  private static final FileDocumentManager INSTANCE = new FileDocumentManager();

  public static FileDocumentManager getInstance() {
    return INSTANCE;
  }

  public VirtualFile getFile(Document document) {
    return null;
  }
}
