// The program's own hidden-reference helper under another name: it delegates to ReflectionHelper.
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Method;

public final class MethodRegistry {
  private MethodRegistry() {}

  public static Object[] arguments(Object... arguments) {
    return ReflectionHelper.argumentsOf(arguments);
  }

  public static Method lookup(long reference, long key) {
    return ReflectionHelper.resolveMethod(reference, key);
  }
}
