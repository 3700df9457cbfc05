/*
 * A contact entry subtype that declares no members of its own.
 */
package com.intellij.ide.actionrun;

public interface FolderContact extends ContactEntry {
}
