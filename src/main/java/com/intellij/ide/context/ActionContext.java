// The program's own report holder reached on PrimeGenerator's dead path; it records nothing.
package com.intellij.ide.context;

public final class ActionContext {
  private ActionContext() {}

  public static void record(String message) {
  }
}
