/*
 * Subtype of ContactEntry that adds no members of its own.
 */
package com.intellij.ide.actionrun;

public interface PlaceholderContact extends ContactEntry {
}
