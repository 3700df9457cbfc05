/*
 * A progress state that adds no members of its own.
 */
package com.intellij.ide.actionrun;

public interface ConnectionItem extends com.intellij.ide.license.consent.model.ProgressState {
}
