/*
 * Declares String-returning lookups keyed either by a long or by a key split into two chars and an
 * int, applied to an ide.A.O context, an h.i.M item, or both.
 */
package com.intellij.ide.A.A;

public interface hn {
  String h(com.intellij.ide.A.O context, long key);

  String A(com.intellij.ide.A.O context, long key);

  String M(com.intellij.h.i.M item, long key);

  String A(long key, com.intellij.h.i.M item);

  String i(char keyHigh, com.intellij.h.i.M item, char keyMiddle, int keyLow);

  String J(long key, com.intellij.h.i.M item);

  String h(char keyHigh, char keyMiddle, int keyLow, com.intellij.h.i.M item);

  String h(char keyHigh, char keyMiddle, com.intellij.h.i.M item, com.intellij.ide.A.O context, int keyLow);
}
