/*
 * Non-instantiable holder of a static int array that this class never assigns, so getFlags returns
 * null.
 */
package com.intellij.ide.consentui;

public final class FlowControl {
  private static int[] flags;

  private FlowControl() {
  }

  public static int[] getFlags() {
    return flags;
  }
}
