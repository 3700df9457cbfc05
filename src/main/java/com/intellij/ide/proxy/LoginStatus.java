package com.intellij.ide.proxy;

// The state of a sign-in: the empty status is the one of nobody signed in.
public class LoginStatus {
  private static final LoginStatus EMPTY = new LoginStatus();

  public static LoginStatus empty() {
    return EMPTY;
  }
}
