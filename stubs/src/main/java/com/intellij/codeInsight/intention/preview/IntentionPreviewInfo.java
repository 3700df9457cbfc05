// Stand-in for the host platform: what the preview of an intention shows: nothing, or an HTML text.
package com.intellij.codeInsight.intention.preview;

public interface IntentionPreviewInfo {
  IntentionPreviewInfo EMPTY = new IntentionPreviewInfo() {
    @Override
    public String toString() {
      return "EMPTY";
    }
  };

  record Html(String content) implements IntentionPreviewInfo {}
}
