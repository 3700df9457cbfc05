package com.intellij.ide.consent;

// Static flag holder; it holds the value of the normal path.
public final class ConsentRuntime {
  private ConsentRuntime() {
  }

  public static Object current() {
    return null;
  }
}
