/*
 * Declares an empty interface that implementers satisfy without writing methods.
 */
package com.intellij.ide.remote.statistics;

public interface ErrorType {
}
