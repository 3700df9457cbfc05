// Stand-in for the host platform: the text of a file open in an editor (or of no file), by lines.
package com.intellij.openapi.editor;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

public class Document {
  private final VirtualFile file;
  private final String text;
  private final List<Integer> lineStarts = new ArrayList<>();

  public Document(VirtualFile file) {
    this(file, "");
  }

  protected Document(VirtualFile file, CharSequence text) {
    this.file = file;
    this.text = text.toString();
    lineStarts.add(0);
    for (int i = 0; i < this.text.length(); i++) {
      if (this.text.charAt(i) == '\n') lineStarts.add(i + 1);
    }
  }

  public VirtualFile getFile() {
    return file;
  }

  public String getText() {
    return text;
  }

  public int getLineCount() {
    return lineStarts.size();
  }

  public int getLineStartOffset(int line) {
    return lineStarts.get(line);
  }
}
