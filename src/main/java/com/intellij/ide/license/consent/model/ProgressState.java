/*
 * Member-less interface typing a progress state; it requires nothing.
 */
package com.intellij.ide.license.consent.model;

public interface ProgressState {
}
