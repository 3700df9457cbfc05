/*
 * An interface with a single no-argument method D returning nothing.
 */
package com.intellij.ide.A.A.A;

public interface m {
  void D();
}
