/*
 * Keeps a consent panel and the JBBox it was given; it declares no methods.
 */
package com.intellij.ide.consentui;

import com.intellij.ui.components.JBBox;

public class VisibilityListener {
  private final ConsentPanel panel;
  private final JBBox box;

  public VisibilityListener(ConsentPanel panel, JBBox box) {
    this.panel = panel;
    this.box = box;
  }
}
