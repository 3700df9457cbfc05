/*
 * JPanel laid out by the given layout manager that also holds a PluginListCellRenderer reference.
 */
package com.intellij.ide.dialog;

import javax.swing.JPanel;
import java.awt.LayoutManager;

public class PluginSeparatedPanel extends JPanel {
  private final PluginListCellRenderer renderer;

  public PluginSeparatedPanel(PluginListCellRenderer renderer, LayoutManager layout) {
    super(layout);
    this.renderer = renderer;
  }
}
