// Stand-in for the host platform: the application service that makes popups.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.application.ApplicationManager;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;

public abstract class JBPopupFactory {
  public static JBPopupFactory getInstance() {
    return ApplicationManager.getApplication().getService(JBPopupFactory.class);
  }

  public abstract <T> PopupChooserBuilder<T> createPopupChooserBuilder(JList<T> list);

  public abstract <T> PopupChooserBuilder<T> createPopupChooserBuilder(JTable table);

  public abstract <T> PopupChooserBuilder<T> createPopupChooserBuilder(JTree tree);
}
