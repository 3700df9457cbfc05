/*
 * Declares an interface without members, usable only as a type.
 */
package com.intellij.ide.plugin.proxy;

public interface AccountSession {
}
