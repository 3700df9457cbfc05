package com.intellij.ide.proxy;

// The options a sign-in is started with.
public interface LoginOptions {
}
