// The program's own flag holder read by JsonReflectiveParser's guards; each answers the value of the normal path.
package com.intellij.ide.proxy;

final class FlowFlags {
  private FlowFlags() {}

  static int getFlag() {
    return 0;
  }

  static int getAlternateFlag() {
    return 1;
  }
}
