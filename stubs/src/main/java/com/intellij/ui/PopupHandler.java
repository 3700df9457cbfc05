// Stand-in for the host platform: shows an action group as a component's context menu.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.ActionUiKind;
import com.intellij.ide.DataManager;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public abstract class PopupHandler extends MouseAdapter {
  public abstract void invokePopup(MouseEvent e);

  @Override
  public void mousePressed(MouseEvent e) {
    if (e.isPopupTrigger()) invokePopup(e);
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger()) invokePopup(e);
  }

  public static PopupHandler installPopupMenu(JComponent component, ActionGroup group, String place) {
    PopupHandler handler = new PopupHandler() {
      @Override
      public void invokePopup(MouseEvent e) {
        JPopupMenu menu = new JPopupMenu();
        // Children are listed by template text with no update pass, so actions the platform's
        // action-system menu would hide or disable still show and run.
        for (AnAction action : group.getChildren(null)) {
          JMenuItem item = new JMenuItem(action.getTemplateText());
          item.addActionListener(event -> action.actionPerformed(AnActionEvent.createEvent(
            DataManager.getInstance().getDataContext(component), action.getTemplatePresentation().clone(), place, null, e)));
          menu.add(item);
        }
        menu.show(component, e.getX(), e.getY());
      }
    };
    component.addMouseListener(handler);
    return handler;
  }
}
