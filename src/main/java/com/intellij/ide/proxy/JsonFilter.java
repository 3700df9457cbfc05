// The program's own filter handed to JsonReflectiveParser's handlers (a type only here).
package com.intellij.ide.proxy;

public interface JsonFilter {
}
