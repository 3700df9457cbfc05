/*
 * A single method h taking a long key and an h3 source.
 */
package com.intellij.ide.A.A;

public interface j {
  void h(long key, h3 source);
}
