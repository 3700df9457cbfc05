/*
 * Stateless class with only a public no-argument constructor.
 */
package com.intellij.ide.dialog;

public class WeakUiDialogHandle {
  public WeakUiDialogHandle() {
  }
}
