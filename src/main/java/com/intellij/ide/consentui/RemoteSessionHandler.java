/*
 * Model and executor settings backed by an account manager plus either a model config or proxy
 * settings. Each constructor sets exactly one of those two and leaves the other null, so code
 * using this object must check which one is present before dereferencing it.
 */
package com.intellij.ide.consentui;

import com.intellij.ide.plugin.proxy.ProxySettings;
import com.intellij.ide.proxy.AccountManager;
import com.intellij.ide.remote.model.Model;
import com.intellij.ide.remote.proxy.ModelConfig;

public class RemoteSessionHandler implements Model, ExecutorSettings {
  private final AccountManager accountManager;
  private final ModelConfig modelConfig;
  private final ProxySettings proxySettings;

  public RemoteSessionHandler(AccountManager accountManager, ModelConfig modelConfig) {
    this.accountManager = accountManager;
    this.modelConfig = modelConfig;
    this.proxySettings = null;
  }

  public RemoteSessionHandler(AccountManager accountManager, ProxySettings proxySettings) {
    this.accountManager = accountManager;
    this.modelConfig = null;
    this.proxySettings = proxySettings;
  }
}
