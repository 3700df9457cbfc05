package com.intellij.ide.A;

public class F {
  private static volatile F current;

  /** The current instance, if one was set. */
  public static F A() {
    return current;
  }
}
