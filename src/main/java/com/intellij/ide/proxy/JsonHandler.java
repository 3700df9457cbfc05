// The program's own receiver of JsonReflectiveParser's walk (its callbacks are reached through hidden references).
package com.intellij.ide.proxy;

public interface JsonHandler {
}
