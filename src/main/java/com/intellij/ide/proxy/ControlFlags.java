// The program's own flag holder read by the account manager's guards; each answers the value of the normal path.
package com.intellij.ide.proxy;

final class ControlFlags {
  private ControlFlags() {}

  static int state() {
    return 0;
  }

  static int altState() {
    return 1;
  }
}
