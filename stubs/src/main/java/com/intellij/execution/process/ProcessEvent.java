// Stand-in for the host platform: a piece of process output.
package com.intellij.execution.process;

public class ProcessEvent {
  private final String text;

  public ProcessEvent(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
