// The program's own hidden-reference helper under its short name; it delegates to ReflectionHelper.
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class a {
  private a() {}

  public static Object[] a(Object... arguments) {
    return ReflectionHelper.args(arguments);
  }

  public static Object[] d() {
    return ReflectionHelper.noArgs();
  }

  public static Field c(long reference, long key) {
    return ReflectionHelper.field(reference, key);
  }

  public static Method d(long reference, long key) {
    return ReflectionHelper.method(reference, key);
  }
}
