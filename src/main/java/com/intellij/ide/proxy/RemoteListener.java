package com.intellij.ide.proxy;

import com.intellij.ide.plugin.proxy.AccountSession;

// The pending result of an account request: the account session the consent dialogs wait on.
public interface RemoteListener extends AccountSession {
}
