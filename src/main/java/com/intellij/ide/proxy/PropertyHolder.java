package com.intellij.ide.proxy;

// A sign-in status with the value it produced.
public class PropertyHolder<T> {
  private final LoginStatus status;
  private final T value;

  public PropertyHolder(LoginStatus status, T value, long key) {
    this.status = status;
    this.value = value;
  }
}
