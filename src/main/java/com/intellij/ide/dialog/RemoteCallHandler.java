/*
 * Member-less interface typing a remote call handler; it requires nothing.
 */
package com.intellij.ide.dialog;

public interface RemoteCallHandler {
}
