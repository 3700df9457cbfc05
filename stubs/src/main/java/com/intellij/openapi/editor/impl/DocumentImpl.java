// Stand-in for the host platform: a document over a text held in memory, of no file.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;

public class DocumentImpl extends Document {
  private boolean readOnly;

  public DocumentImpl(CharSequence text, boolean forUseInNonAWTThread) {
    super(null, text);
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }
}
