/*
 * A contact entry that adds no members of its own.
 */
package com.intellij.ide.actionrun;

public interface CountedContact extends ContactEntry {
}
