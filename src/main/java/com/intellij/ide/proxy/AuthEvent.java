package com.intellij.ide.proxy;

// An event of the sign-in flow; it carries the account signed in.
public interface AuthEvent {
}
