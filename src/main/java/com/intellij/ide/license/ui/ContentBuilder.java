/*
 * Keeps the licence callback passed to its package-private constructor and declares nothing else.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.dialog.LicenseCallback;

public class ContentBuilder {
  private final LicenseCallback callback;

  ContentBuilder(LicenseCallback callback, long key) {
    this.callback = callback;
  }
}
