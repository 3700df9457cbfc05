// The program's own signed-in account restored from a stored token, wrapping the account it was read as.
package com.intellij.ide.proxy;

import com.intellij.ide.account.model.Account;

final class SessionImpl implements Account {
  private final Account account;
  private final long key;

  SessionImpl(Account account, long key) {
    this.account = account;
    this.key = key;
  }
}
