package com.intellij.ide.A.A;

import com.intellij.openapi.ui.messages.MessagesService;

// A message shown to the user in a message dialog.
public class hH {
  private final String message;

  public hH(String message, long key) {
    this.message = message;
  }

  public void show() {
    MessagesService.getInstance().showMessageDialog(null, message, null, new String[] {"OK"}, null, null);
  }
}
