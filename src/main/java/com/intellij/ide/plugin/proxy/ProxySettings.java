package com.intellij.ide.plugin.proxy;

import com.intellij.ide.proxy.LoginOptions;

// The options the consent dialogs start an account session with: sign-in options of the account manager.
public interface ProxySettings extends LoginOptions {
}
