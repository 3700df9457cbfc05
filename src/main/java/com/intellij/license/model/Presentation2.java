/*
 * An empty marker interface that declares no members of its own.
 */
package com.intellij.license.model;

public interface Presentation2 {
}
