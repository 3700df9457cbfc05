// The program's own hidden-reference helper under another name; it delegates to ReflectionHelper.
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionIndex {
  private ReflectionIndex() {}

  /**
   * Hands back the array the varargs call built, as ReflectionHelper.args does.
   */
  public static Object[] args(Object... arguments) {
    return ReflectionHelper.args(arguments);
  }

  /**
   * Every call yields the same shared zero-length array.
   */
  public static Object[] noArgs() {
    return ReflectionHelper.noArgs();
  }

  /**
   * Neither look-up returns normally: ReflectionHelper throws IllegalStateException for any
   * reference and key.
   */
  public static Method method(long reference, long key) {
    return ReflectionHelper.method(reference, key);
  }

  public static Field field(long reference, long key) {
    return ReflectionHelper.field(reference, key);
  }
}
