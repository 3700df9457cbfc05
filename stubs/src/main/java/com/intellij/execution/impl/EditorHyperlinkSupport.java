// Stand-in for the host platform: line access for console hyperlinks.
package com.intellij.execution.impl;

import com.intellij.openapi.editor.Document;

public final class EditorHyperlinkSupport {
  private EditorHyperlinkSupport() {}

  /** The text of line [lineNumber], with its line break when [includeEol] and it has one. */
  public static String getLineText(Document document, int lineNumber, boolean includeEol) {
    int start = document.getLineStartOffset(lineNumber);
    String text = document.getText();
    int end = lineNumber + 1 < document.getLineCount() ? document.getLineStartOffset(lineNumber + 1) : text.length();
    String line = text.substring(start, end);
    return includeEol ? line : line.replaceAll("\\r?\\n$", "");
  }
}
