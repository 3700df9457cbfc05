/*
 * Keeps a reference to its consent panel and declares no methods.
 */
package com.intellij.ide.consentui;

public class StateListener {
  private final ConsentPanel panel;

  public StateListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
