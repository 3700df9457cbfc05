package com.intellij.ide.licensing;

public interface ActionContext {
  // Static flag holder; it holds the value of the normal path.
  static Object current() {
    return null;
  }
}
