// Stand-in for the host platform: message dialog shortcuts over MessagesService.
package com.intellij.openapi.ui;

import com.intellij.openapi.ui.messages.MessagesService;

public final class Messages {
  private Messages() {}

  public static void showErrorDialog(String message, String title) {
    MessagesService.getInstance().showMessageDialog(null, message, title, new String[]{"OK"}, null, null);
  }
}
