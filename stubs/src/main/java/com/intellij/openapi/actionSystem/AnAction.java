// Stand-in for the host platform: a user action with a text.
package com.intellij.openapi.actionSystem;

public abstract class AnAction {
  private final String text;

  protected AnAction() {
    this(null);
  }

  protected AnAction(String text) {
    this.text = text;
  }

  public String getTemplateText() {
    return text;
  }

  public abstract void actionPerformed(AnActionEvent e);
}
