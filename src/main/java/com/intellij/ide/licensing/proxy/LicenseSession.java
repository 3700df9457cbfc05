/*
 * Wraps one Object value; the long argument is not kept.
 */
package com.intellij.ide.licensing.proxy;

public class LicenseSession {
  private final Object value;

  public LicenseSession(long key, Object value) {
    this.value = value;
  }
}
