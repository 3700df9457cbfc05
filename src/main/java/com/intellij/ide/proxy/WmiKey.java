// The program's own keys of the machine query's result (its constants are reached through hidden references only).
package com.intellij.ide.proxy;

enum WmiKey {
}
