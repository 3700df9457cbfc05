/*
 * Non-instantiable holder whose flags() returns one shared empty int array.
 */
package com.intellij.ide.license.ui;

public final class PanelState {
  private static final int[] FLAGS = new int[0];

  private PanelState() {
  }

  public static int[] flags() {
    return FLAGS;
  }
}
