/*
 * Callback with the single method applyStep, which takes a long argument.
 */
package com.intellij.ide.license.dialog.steps;

public interface LicenseViewListener {
  void applyStep(long key);
}
