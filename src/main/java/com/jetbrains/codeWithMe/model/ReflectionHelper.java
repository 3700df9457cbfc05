// The program's own hidden-reference helper: packs call arguments; its numeric member look-ups are hidden references, which are not decoded, so they throw.
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionHelper {
  /**
   * Shared by noArgs and emptyArgs: a zero-length array has no elements to change, so one instance
   * serves every caller.
   */
  private static final Object[] NO_ARGUMENTS = new Object[0];

  private ReflectionHelper() {}

  /**
   * The varargs packers return the array Java built for the call, so pack(1, 2) yields {1, 2}; a
   * caller passing an existing Object[] gets that same array back.
   */
  public static Object[] argumentsOf(Object... arguments) {
    return arguments;
  }

  public static Object[] args(Object... arguments) {
    return arguments;
  }

  public static Object[] noArgs() {
    return NO_ARGUMENTS;
  }

  public static Object[] toArgs(Object... arguments) {
    return arguments;
  }

  /**
   * Boxes value into a Long, so longArgs(5) yields a one-element array holding 5L.
   */
  public static Object[] longArgs(long value) {
    return new Object[] {value};
  }

  /**
   * Each member look-up in this class throws the IllegalStateException from hidden(); none returns
   * a Method or Field.
   */
  public static Method resolve(long reference, long key) {
    throw hidden();
  }

  public static Method resolveMethod(long reference, long key) {
    throw hidden();
  }

  public static Method method(long reference, long key) {
    throw hidden();
  }

  public static Field field(long reference, long key) {
    throw hidden();
  }

  /**
   * Keeps the order high, element, mid, low; the chars and the int are boxed to Character and
   * Integer.
   */
  public static Object[] packElementArgs(char high, org.w3c.dom.Element element, char mid, int low) {
    return new Object[] {high, element, mid, low};
  }

  public static Object[] packNodeListArgs(long key, org.w3c.dom.NodeList nodes) {
    return new Object[] {key, nodes};
  }

  public static java.lang.reflect.Field resolveField(long reference, long key) {
    throw hidden();
  }

  public static Object[] pack(Object... arguments) {
    return arguments;
  }

  public static Object[] arguments(Object... arguments) {
    return arguments;
  }

  public static Object[] packArgs(Object... arguments) {
    return arguments;
  }

  public static Object[] argsOf(Object... arguments) {
    return arguments;
  }

  public static Object[] emptyArgs() {
    return NO_ARGUMENTS;
  }

  public static Method findMethod(long reference, long key) {
    throw hidden();
  }

  public static Method getMethod(long reference, long key) {
    throw hidden();
  }

  public static Field findField(long reference, long key) {
    throw hidden();
  }

  public static Field getField(long reference, long key) {
    throw hidden();
  }

  /**
   * Returns rather than throws, so callers write throw hidden() and the compiler sees each look-up
   * end there.
   */
  private static IllegalStateException hidden() {
    return new IllegalStateException("the member reference is hidden and is not decoded");
  }
}
