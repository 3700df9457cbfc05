/*
 * Root interface extended by ProgressView and RemoteSetting; it declares no members.
 */
package com.intellij.ide.consentui;

public interface Setting {
}
