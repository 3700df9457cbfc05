/*
 * Abstract panel holding a model of type T; subclasses react to changes in onStateChanged. All
 * three static accessors return the same empty array, so callers see zero flags and share one
 * instance.
 */
package com.intellij.ide.license.ui;

import javax.swing.JPanel;

public abstract class BasePanel<T> extends JPanel {
  private static final int[] FLAGS = new int[0];
  private final T model;

  BasePanel(long key, T model) {
    this.model = model;
  }

  abstract void onStateChanged(char keyHigh, char keyMiddle, int keyLow);

  public static int[] flags() {
    return FLAGS;
  }

  public static int[] flowFlags() {
    return FLAGS;
  }

  public static int[] controlFlags() {
    return FLAGS;
  }
}
