package com.intellij.ide.account;

// Told when the signed-in account changes.
public interface AccountNotifier {
}
