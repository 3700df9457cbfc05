/*
 * A holder that cannot be instantiated, with two methods that return the fixed values 1 and 0.
 */
package com.intellij.ide.licensing.proxy;

public final class RuntimeFlags {
  private RuntimeFlags() {
  }

  public static int primaryFlag() {
    return 1;
  }

  public static int secondaryFlag() {
    return 0;
  }
}
