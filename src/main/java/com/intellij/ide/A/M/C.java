/*
 * Keeps the name string it is constructed with as a final field.
 */
package com.intellij.ide.A.M;

public class C {
  private final String name;

  public C(String name, long key) {
    this.name = name;
  }
}
