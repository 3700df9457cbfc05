/*
 * Non-instantiable holder of one private static string; value() returns it, and this class never
 * assigns it, so it reads null.
 */
package com.intellij.ide.actionrun;

public final class RuntimeFlags {
  private static String value;

  private RuntimeFlags() {
  }

  public static String value() {
    return value;
  }
}
