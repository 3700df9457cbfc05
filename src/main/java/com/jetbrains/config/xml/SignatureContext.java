// The program's own message of a session channel: its context and text.
package com.jetbrains.config.xml;

public class SignatureContext<C, T> {
  private final C context;
  private final T text;

  public SignatureContext(C context, T text) {
    this.context = context;
    this.text = text;
  }
}
