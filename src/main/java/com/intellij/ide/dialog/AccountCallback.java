/*
 * Member-less callback type; implementers need no methods at all.
 */
package com.intellij.ide.dialog;

public interface AccountCallback {
}
