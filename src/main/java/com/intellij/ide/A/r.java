package com.intellij.ide.A;

public class r {
  private final O context;

  public r(O context, long key) {
    this.context = context;
  }
}
