package com.intellij.ide.A.d;

// A per-host licensing context; its static flags hold the values of the normal path.
public class JB {
  public static int J() {
    return 0;
  }

  public static int A_4() {
    return 1;
  }
}
