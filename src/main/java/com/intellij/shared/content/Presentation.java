/*
 * Declares no members; implementing it adds no methods to a class.
 */
package com.intellij.shared.content;

public interface Presentation {
}
