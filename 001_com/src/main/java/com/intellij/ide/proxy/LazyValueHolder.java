package com.intellij.ide.proxy;

import java.util.function.Supplier;

// A value of a session base that is computed when it is first asked for.
final class LazyValueHolder {
  private final Supplier<?> supplier;

  LazyValueHolder(Supplier<?> supplier) {
    this.supplier = supplier;
  }
}
