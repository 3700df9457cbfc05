// The program's own source of an account manager's account details (a type only here).
package com.intellij.ide.proxy;

public interface AccountInfo {
}
