/*
 * Declares an interface with no members, usable only as a declared type.
 */
package com.intellij.ide.remote.dialog;

public interface ServerSettings {
}
