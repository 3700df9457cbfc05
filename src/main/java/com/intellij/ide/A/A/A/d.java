/*
 * A generic class used as the key type in T's methods.
 */
package com.intellij.ide.A.A.A;

public class d<V> {
  public static String h() {
    return null;
  }
}
