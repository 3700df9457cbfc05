/*
 * Setting subtype that declares no members of its own.
 */
package com.intellij.ide.consentui;

public interface RemoteSetting extends Setting {
}
