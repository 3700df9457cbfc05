// The program's own hidden-reference helper: packs call arguments; its numeric member look-ups are hidden references, which are not decoded, so they throw.
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Method;

public final class ReflectionHelper {
  private ReflectionHelper() {}

  public static Object[] argumentsOf(Object... arguments) {
    return arguments;
  }

  public static Method resolveMethod(long reference, long key) {
    throw hidden();
  }

  private static IllegalStateException hidden() {
    return new IllegalStateException("the member reference is hidden and is not decoded");
  }
}
