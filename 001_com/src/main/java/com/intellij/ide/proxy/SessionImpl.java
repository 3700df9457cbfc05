package com.intellij.ide.proxy;

import com.intellij.ide.account.model.Account;

// The account loaded from the stored preferences, kept with its key.
final class SessionImpl implements Account {
  private final Account account;
  private final long key;

  SessionImpl(Account account, long key) {
    this.account = account;
    this.key = key;
  }
}
