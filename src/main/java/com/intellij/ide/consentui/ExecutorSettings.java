/*
 * Member-less interface implemented by RemoteSessionHandler and taken by ModelPanel.
 */
package com.intellij.ide.consentui;

public interface ExecutorSettings {
}
