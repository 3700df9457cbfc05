/*
 * Non-instantiable holder whose current() returns one shared empty int array.
 */
package com.intellij.ide.license.ui;

public final class StepFlags {
  private static final int[] FLAGS = new int[0];

  private StepFlags() {
  }

  public static int[] current() {
    return FLAGS;
  }
}
