// Stand-in for the host platform: one registry key, read from the system property of that name.
package com.intellij.openapi.util.registry;

import com.intellij.openapi.Disposable;

public final class RegistryValue {
  private final String key;

  RegistryValue(String key) {
    this.key = key;
  }

  public String asString() {
    return System.getProperty(key, "");
  }

  public boolean asBoolean() {
    return Boolean.parseBoolean(asString());
  }

  public int asInteger() {
    String value = asString();
    return value.isEmpty() ? 0 : Integer.parseInt(value);
  }

  /** System properties do not change under the stand-in, so no listener is ever told. */
  public void addListener(RegistryValueListener listener, Disposable parentDisposable) {
  }

  /** The colour written as hex (e.g. 0xFF00FF), else the default. */
  public java.awt.Color asColor(java.awt.Color defaultValue) {
    String value = asString();
    return value.isEmpty() ? defaultValue : java.awt.Color.decode(value);
  }
}
