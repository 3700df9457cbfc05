/*
 * Holds the ide.A.M.C configuration passed to its constructor; h4 keeps one.
 */
package com.intellij.ide.A.A;

public class O {
  private final com.intellij.ide.A.M.C config;

  public O(com.intellij.ide.A.M.C config, long key) {
    this.config = config;
  }
}
