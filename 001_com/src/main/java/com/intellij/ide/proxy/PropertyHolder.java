// The program's own running sign-in flow: its status and the value it holds.
package com.intellij.ide.proxy;

final class PropertyHolder<T> {
  private final LoginStatus status;
  private final T value;
  private final long key;

  PropertyHolder(LoginStatus status, T value, long key) {
    this.status = status;
    this.value = value;
    this.key = key;
  }
}
