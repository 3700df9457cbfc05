package com.intellij.ide.account.model;

// A signed-in account.
public interface Account {
}
