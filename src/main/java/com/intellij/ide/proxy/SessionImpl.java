package com.intellij.ide.proxy;

import com.intellij.ide.account.model.Account;

// The account loaded from the stored preferences.
final class SessionImpl implements Account {
  private final Account account;

  SessionImpl(Account account, long key) {
    this.account = account;
  }
}
