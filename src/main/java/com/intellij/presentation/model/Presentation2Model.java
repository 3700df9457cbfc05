/*
 * Declares no members; implementing it adds no methods to a class.
 */
package com.intellij.presentation.model;

public interface Presentation2Model {
}
