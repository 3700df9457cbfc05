// The program's own hidden-reference helper under its short name: it delegates to ReflectionHelper.
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Method;

public final class a {
  private a() {}

  public static Object[] a(Object... arguments) {
    return ReflectionHelper.argumentsOf(arguments);
  }

  public static Method d(long reference, long key) {
    return ReflectionHelper.resolveMethod(reference, key);
  }
}
