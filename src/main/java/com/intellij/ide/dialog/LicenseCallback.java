/*
 * Member-less interface taken by ContentBuilder and LicenseViewModel.
 */
package com.intellij.ide.dialog;

public interface LicenseCallback {
}
