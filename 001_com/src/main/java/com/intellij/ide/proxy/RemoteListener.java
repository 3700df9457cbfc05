package com.intellij.ide.proxy;

// The pending result of an account request.
public interface RemoteListener {
}
