// The program's own event a sign-in flow reports to the account manager (a type only here).
package com.intellij.ide.proxy;

public interface AuthEvent {
}
