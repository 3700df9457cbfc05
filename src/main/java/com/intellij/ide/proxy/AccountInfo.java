package com.intellij.ide.proxy;

// What an account manager is made for.
public interface AccountInfo {
}
