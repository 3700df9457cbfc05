/*
 * Non-instantiable holder whose flags() returns one shared empty int array.
 */
package com.intellij.ide.license.ui;

public final class ControlFlags {
  private static final int[] FLAGS = new int[0];

  private ControlFlags() {
  }

  public static int[] flags() {
    return FLAGS;
  }
}
