/*
 * An empty interface; CountedContact and FolderContact both extend it.
 */
package com.intellij.ide.actionrun;

public interface ContactEntry {
}
