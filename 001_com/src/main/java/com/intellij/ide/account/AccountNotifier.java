// The program's own listener told when the signed-in account changes (a type only here).
package com.intellij.ide.account;

public interface AccountNotifier {
}
