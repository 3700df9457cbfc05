package com.intellij.ide.A.d;

/**
 * An ide.A.V subclass keeping its Jc owner and an A.O dispatcher as final fields.
 */
public class h4 extends com.intellij.ide.A.V {
  private final Jc owner;
  private final com.intellij.ide.A.A.O dispatcher;

  public h4(Jc owner, com.intellij.ide.A.A.O dispatcher) {
    this.owner = owner;
    this.dispatcher = dispatcher;
  }
}
