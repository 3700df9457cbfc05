/*
 * Two String fields, J and A, each returned by its same-named getter.
 */
package com.intellij.ide.A.A;

public class hI {
  private String J;
  private String A;

  public String J() {
    return J;
  }

  public String A() {
    return A;
  }
}
