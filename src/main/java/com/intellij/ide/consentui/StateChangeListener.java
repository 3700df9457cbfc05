/*
 * Single-method callback for panel state changes, so a lambda can implement it.
 */
package com.intellij.ide.consentui;

@FunctionalInterface
public interface StateChangeListener {
  void stateChanged(PanelState state);
}
