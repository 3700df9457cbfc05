/*
 * Keeps a reference to its consent panel and declares no methods.
 */
package com.intellij.ide.consentui;

public class ModelListener {
  private final ConsentPanel panel;

  public ModelListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
