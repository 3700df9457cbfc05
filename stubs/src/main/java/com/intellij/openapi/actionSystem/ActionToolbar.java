// Stand-in for the host platform: a toolbar of actions.
package com.intellij.openapi.actionSystem;

import javax.swing.JComponent;
import java.awt.Component;
import java.awt.Dimension;

public interface ActionToolbar {
  JComponent getComponent();

  Dimension DEFAULT_MINIMUM_BUTTON_SIZE = new Dimension(22, 22);

  /** The toolbar the component lies in, if any. */
  static ActionToolbar findToolbarBy(Component component) {
    for (Component c = component; c != null; c = c.getParent()) {
      if (c instanceof ActionToolbar toolbar) return toolbar;
    }
    return null;
  }

  default void updateActionsAsync() {
  }
}
