package com.intellij.ide.license.ui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

// The panel's link handler is reached only through a hidden reference, so an event reaches nothing here.
class PanelHyperlinkListener implements HyperlinkListener {
  private final CollapsiblePanel panel;

  PanelHyperlinkListener(CollapsiblePanel panel) {
    this.panel = panel;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
  }
}
