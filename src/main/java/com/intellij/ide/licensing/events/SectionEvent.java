/*
 * Declares an empty interface that implementers satisfy without writing any methods.
 */
package com.intellij.ide.licensing.events;

public interface SectionEvent {
}
