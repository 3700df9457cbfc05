package com.intellij.ide.A.d;

public class R {
  public R(String name, long key) {
  }
}
