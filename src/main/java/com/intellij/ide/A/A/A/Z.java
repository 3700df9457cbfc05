/*
 * A class built from display text, an icon, a key and a target.
 */
package com.intellij.ide.A.A.A;

import javax.swing.Icon;

public class Z {
  public Z(String text, Icon icon, long key, String target) {
  }
}
