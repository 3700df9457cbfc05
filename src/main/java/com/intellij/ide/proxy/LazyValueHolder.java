package com.intellij.ide.proxy;

import java.util.function.Supplier;

// A value computed on first use.
public class LazyValueHolder {
  private final Supplier<?> compute;

  public LazyValueHolder(Supplier<?> compute) {
    this.compute = compute;
  }
}
