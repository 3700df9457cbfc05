// The program's own kind of licence-bearing object whose expiry fails without a date (a type only here).
package com.intellij.ide.proxy;

public interface NamedDescriptor {
}
