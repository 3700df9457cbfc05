// The program's own account of a signed-in user (a type only here).
package com.intellij.ide.account.model;

public interface Account {
}
