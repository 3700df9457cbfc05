/*
 * An ide.A.S subclass that keeps the ide.A.O context it is built with.
 */
package com.intellij.ide.A.d;

public class G extends com.intellij.ide.A.S {
  private final com.intellij.ide.A.O context;

  public G(com.intellij.ide.A.O context, char keyHigh, char keyMiddle, int keyLow) {
    this.context = context;
  }
}
