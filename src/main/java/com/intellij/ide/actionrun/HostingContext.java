// The program's own kind of section that hosts a session (a type only here).
package com.intellij.ide.actionrun;

public interface HostingContext {
}
