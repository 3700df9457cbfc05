/*
 * An empty marker interface with no members, usable only as a type.
 */
package com.intellij.component.state;

public interface ComponentState {
}
