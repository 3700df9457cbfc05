package com.intellij.ide.license.ui;

import com.intellij.util.ui.JBEmptyBorder;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import java.awt.event.ComponentAdapter;

// Listens to the scroll bar of the licence list; the panel's own handler is reached only through a hidden reference.
class ScrollSyncListener extends ComponentAdapter {
  private final LicensePanel panel;
  private final JSeparator upperSeparator;
  private final JSeparator lowerSeparator;
  private final JScrollPane scrollPane;
  private final JBEmptyBorder contentBorder;
  private final JComponent component;

  ScrollSyncListener(LicensePanel panel, JSeparator upperSeparator, JSeparator lowerSeparator, JScrollPane scrollPane,
                     JBEmptyBorder contentBorder, JComponent component) {
    this.panel = panel;
    this.upperSeparator = upperSeparator;
    this.lowerSeparator = lowerSeparator;
    this.scrollPane = scrollPane;
    this.contentBorder = contentBorder;
    this.component = component;
  }
}
