/*
 * Setting subtype that declares no members of its own.
 */
package com.intellij.ide.consentui;

public interface ProgressView extends Setting {
}
