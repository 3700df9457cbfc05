/*
 * Member-less interface typing a component factory; it requires nothing.
 */
package com.intellij.ide.dialog;

public interface ComponentFactory {
}
