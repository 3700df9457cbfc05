/*
 * Declares an empty interface that adds no methods to implementers.
 */
package com.intellij.ide.remote.model;

public interface Model {
}
