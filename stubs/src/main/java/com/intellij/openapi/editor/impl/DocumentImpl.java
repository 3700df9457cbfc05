// Stand-in for the host platform: a document over a text held in memory.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import java.util.ArrayList;
import java.util.List;

public class DocumentImpl implements Document {
  private final String text;
  private final List<Integer> lineStarts = new ArrayList<>();
  private final VirtualFile file;
  private boolean readOnly;

  public DocumentImpl(CharSequence text, boolean forUseInNonAWTThread) {
    this(text, null);
  }

  /** The document of [file], read from disk. */
  public DocumentImpl(VirtualFile file) {
    this(read(file), file);
  }

  private DocumentImpl(CharSequence text, VirtualFile file) {
    this.file = file;
    this.text = text.toString();
    lineStarts.add(0);
    for (int i = 0; i < this.text.length(); i++) {
      if (this.text.charAt(i) == '\n') lineStarts.add(i + 1);
    }
  }

  private static String read(VirtualFile file) {
    try {
      return Files.readString(Path.of(file.getPath()));
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public VirtualFile getFile() {
    return file;
  }

  /**
   * The flag is only stored here; the platform's document refuses edits while read-only, and this
   * stub has no edit methods.
   */
  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public int getLineCount() {
    return lineStarts.size();
  }

  @Override
  public int getLineStartOffset(int line) {
    return lineStarts.get(line);
  }
}
