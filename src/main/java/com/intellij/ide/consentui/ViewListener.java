/*
 * Keeps a reference to its consent panel and declares no methods.
 */
package com.intellij.ide.consentui;

public class ViewListener {
  private final ConsentPanel panel;

  public ViewListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
