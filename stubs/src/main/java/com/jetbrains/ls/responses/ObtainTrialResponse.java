// Stand-in for the licence server's response library: the answer to a trial request (this server always refuses).
package com.jetbrains.ls.responses;

public class ObtainTrialResponse extends AbstractResponse {
  public ObtainTrialResponse(String message) {
    super(message);
  }
}
