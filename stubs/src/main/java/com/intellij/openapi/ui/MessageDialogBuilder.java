// Stand-in for the host platform: builders of message dialogs over MessagesService.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.messages.MessagesService;

import java.awt.Component;

public abstract class MessageDialogBuilder {
  private MessageDialogBuilder() {}

  public static final class Message {
    private final String title;
    private final String message;
    private String[] buttons = new String[0];

    public Message(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public Message buttons(String... buttons) {
      this.buttons = buttons;
      return this;
    }

    /** Shows the dialog and answers the text of the button chosen, or null when it was closed without one. */
    public String show(Project project, Component parent) {
      int chosen = MessagesService.getInstance().showMessageDialog(project, message, title, buttons, null, null);
      return chosen >= 0 && chosen < buttons.length ? buttons[chosen] : null;
    }
  }
}
