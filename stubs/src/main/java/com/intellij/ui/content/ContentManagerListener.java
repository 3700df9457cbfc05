// Stand-in for the host platform: hears of contents added to a content manager.
package com.intellij.ui.content;

public interface ContentManagerListener {
  default void contentAdded(Content content) {
  }
}
