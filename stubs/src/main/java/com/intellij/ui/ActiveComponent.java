// Stand-in for the host platform: a component shown in a popup's title bar.
package com.intellij.ui;

import javax.swing.JComponent;

public interface ActiveComponent {
  JComponent getComponent();

  abstract class Adapter implements ActiveComponent {
  }
}
