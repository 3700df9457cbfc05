// The program's own state of a sign-in flow; the empty one has nobody signed in.
package com.intellij.ide.proxy;

public final class LoginStatus {
  private static final LoginStatus EMPTY = new LoginStatus();

  private LoginStatus() {
  }

  public static LoginStatus empty() {
    return EMPTY;
  }
}
