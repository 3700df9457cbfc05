// Stand-in for the licence server's response library: the answer to a licence request (this server always refuses).
package com.jetbrains.ls.responses;

public class ObtainLicenseResponse extends AbstractResponse {
  public ObtainLicenseResponse(String message) {
    super(message);
  }
}
