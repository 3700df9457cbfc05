/*
 * A functional interface whose single method h takes and returns nothing.
 */
package com.intellij.ide.A.A.A;

@FunctionalInterface
public interface hH {
  void h();
}
