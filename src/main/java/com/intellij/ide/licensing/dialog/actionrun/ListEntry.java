/*
 * Declares an interface without members, so it adds no obligations to implementers.
 */
package com.intellij.ide.licensing.dialog.actionrun;

public interface ListEntry {
}
