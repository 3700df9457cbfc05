/*
 * Declares a member-less interface, usable only as a declared type.
 */
package com.intellij.ide.licensing.dialog;

public interface PanelOptions {
}
