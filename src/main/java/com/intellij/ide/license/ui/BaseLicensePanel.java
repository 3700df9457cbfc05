/*
 * Abstract panel that keeps a model of type T and leaves layout to subclasses through the
 * package-private setupLayout.
 */
package com.intellij.ide.license.ui;

import javax.swing.JPanel;

public abstract class BaseLicensePanel<T> extends JPanel {
  private final T model;

  BaseLicensePanel(char keyHigh, char keyMiddle, T model, int keyLow) {
    this.model = model;
  }

  abstract void setupLayout(char keyHigh, char keyMiddle, int keyLow);
}
