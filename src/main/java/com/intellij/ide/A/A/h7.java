/*
 * Its static h returns one shared zero-length String array, never null.
 */
package com.intellij.ide.A.A;

public class h7 {
  private static final String[] FLAGS = new String[0];

  public static String[] h() {
    return FLAGS;
  }
}
