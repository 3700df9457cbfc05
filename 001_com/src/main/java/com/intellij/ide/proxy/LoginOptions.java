// The program's own options of a sign-in flow (a type only here).
package com.intellij.ide.proxy;

public interface LoginOptions {
}
