/*
 * Declares an empty interface that serves purely as a declared type.
 */
package com.intellij.ide.statistics;

public interface ServiceLocator {
}
