/*
 * Declares no members; implementing it adds no methods to a class.
 */
package com.intellij.support.model;

public interface Presentation2 {
}
