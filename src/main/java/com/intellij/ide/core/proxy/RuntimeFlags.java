package com.intellij.ide.core.proxy;

// Entry of a session registry; its static flags hold the values of the normal path.
public class RuntimeFlags {
  public static int primaryFlag() {
    return 0;
  }

  public static int secondaryFlag() {
    return 1;
  }
}
