// Stand-in for the licence server's response library: a server response with its message.
package com.jetbrains.ls.responses;

public abstract class AbstractResponse {
  private final String message;

  protected AbstractResponse(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
