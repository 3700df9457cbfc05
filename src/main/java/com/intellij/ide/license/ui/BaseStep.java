/*
 * Abstract step panel with a model, an optional title and a content panel that subclasses build in
 * createContentPanel.
 */
package com.intellij.ide.license.ui;

import javax.swing.JPanel;

public abstract class BaseStep<T> extends JPanel {
  private final T model;
  private final String title;

  BaseStep(T model, String title, long key) {
    this.model = model;
    this.title = title;
  }

  BaseStep(long key, T model) {
    // Delegates with a null title.
    this(model, null, key);
  }

  abstract JPanel createContentPanel(long key);

  int getOrder(long key) {
    // Default position is 0; a subclass needing another place overrides it.
    return 0;
  }

  protected boolean isBannerVisible() {
    // The banner stays hidden unless a subclass returns true.
    return false;
  }
}
