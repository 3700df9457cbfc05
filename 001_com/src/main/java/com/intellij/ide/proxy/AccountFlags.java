// The program's own session base of the licensing proxy; its static flags answer the values of the normal path.
package com.intellij.ide.proxy;

public abstract class AccountFlags {
  static int getMode() {
    return 1;
  }

  static int getState() {
    return 0;
  }
}
