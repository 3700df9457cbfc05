// The program's own pending result of an account request (a type only here).
package com.intellij.ide.proxy;

public interface RemoteListener {
}
