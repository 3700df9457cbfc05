/*
 * Wraps one value, cast unchecked to V and returned by h.
 */
package com.intellij.ide.A.A.A;

public class A<V> {
  private final V value;

  @SuppressWarnings("unchecked")
  public A(Object value) {
    this.value = (V) value;
  }

  public V h() {
    return value;
  }
}
