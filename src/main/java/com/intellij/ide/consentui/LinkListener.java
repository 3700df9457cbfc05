/*
 * Holds a consent panel and an ActionLink and declares no methods of its own.
 */
package com.intellij.ide.consentui;

import com.intellij.ui.components.ActionLink;

public class LinkListener {
  private final ConsentPanel panel;
  private final ActionLink link;

  public LinkListener(ConsentPanel panel, ActionLink link) {
    this.panel = panel;
    this.link = link;
  }
}
