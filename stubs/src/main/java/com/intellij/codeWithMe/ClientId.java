// Stand-in for the host platform: the id of a client of the application (the local one, or a remote guest).
package com.intellij.codeWithMe;

import java.util.Objects;

public final class ClientId {
  /** The id of the local client (the host's own). */
  public static final ClientId localId = new ClientId("Host");

  private final String value;

  public ClientId(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ClientId other && Objects.equals(value, other.value);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
