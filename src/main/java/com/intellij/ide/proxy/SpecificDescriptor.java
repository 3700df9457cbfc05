// The program's own kind of licence-bearing object checked against its licence session (a type only here).
package com.intellij.ide.proxy;

public interface SpecificDescriptor {
}
