// The program's own flag holder read by the licensing proxy's guards; each answers the value of the normal path.
package com.intellij.ide.proxy;

final class RuntimeFlags {
  private RuntimeFlags() {}

  static int controlFlag() {
    return 1;
  }

  static int auxiliaryFlag() {
    return 0;
  }

  static int primaryFlag() {
    return 1;
  }

  static int secondaryFlag() {
    return 0;
  }

  static int first() {
    return 0;
  }

  static int second() {
    return 1;
  }
}
