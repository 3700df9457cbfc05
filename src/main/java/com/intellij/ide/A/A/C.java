/*
 * A class constructed from two chars, a source, handler, context and int.
 */
package com.intellij.ide.A.A;

public class C {
  public C(char first, char second, com.intellij.ide.A.h.O source, h3 handler, com.intellij.ide.A.O projectContext, int third) {
  }
}
