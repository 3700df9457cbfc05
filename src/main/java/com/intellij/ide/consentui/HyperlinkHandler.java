/*
 * Hyperlink listener tied to a consent panel and the editor pane that shows the links;
 * hyperlinkUpdate has an empty body, so activating a link does nothing here.
 */
package com.intellij.ide.consentui;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HyperlinkHandler implements HyperlinkListener {
  private final ConsentPanel panel;
  private final JEditorPane pane;

  public HyperlinkHandler(ConsentPanel panel, JEditorPane pane) {
    this.panel = panel;
    this.pane = pane;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent event) {
  }
}
