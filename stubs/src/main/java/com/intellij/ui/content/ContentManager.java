// Stand-in for the host platform: the contents of a tool window and the selected one.
package com.intellij.ui.content;

import javax.swing.JComponent;

public interface ContentManager {
  JComponent getComponent();

  void addContent(Content content);

  Content getSelectedContent();

  void addContentManagerListener(ContentManagerListener listener);
}
