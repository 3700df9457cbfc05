/*
 * Abstract DialogWrapper base that passes canBeParent straight to its superclass.
 */
package com.intellij.ide.dialog;

import com.intellij.openapi.ui.DialogWrapper;

public abstract class CodeWithMeDialog extends DialogWrapper {
  protected CodeWithMeDialog(boolean canBeParent) {
    super(canBeParent);
  }
}
