/*
 * Component that keeps the executor settings it was built with and adds no children or layout.
 */
package com.intellij.ide.dialog;

import com.intellij.ide.consentui.ExecutorSettings;

import javax.swing.JComponent;

public class ModelPanel extends JComponent {
  private final ExecutorSettings settings;

  public ModelPanel(ExecutorSettings settings, long key) {
    this.settings = settings;
  }
}
