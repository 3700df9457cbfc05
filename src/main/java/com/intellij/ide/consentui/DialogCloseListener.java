/*
 * Window adapter that keeps the DialogWrapper it was built for and inherits WindowAdapter's empty
 * handlers.
 */
package com.intellij.ide.consentui;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;

public class DialogCloseListener extends WindowAdapter {
  private final DialogWrapper dialog;

  public DialogCloseListener(DialogWrapper dialog) {
    this.dialog = dialog;
  }
}
