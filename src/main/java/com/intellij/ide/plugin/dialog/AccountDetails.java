/*
 * Declares an interface with no members to implement.
 */
package com.intellij.ide.plugin.dialog;

public interface AccountDetails {
}
