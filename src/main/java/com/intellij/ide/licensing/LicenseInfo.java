// The program's own licence state shown to the user: a text and the licence server's message.
package com.intellij.ide.licensing;

public class LicenseInfo {
  private final String text;
  private final String message;

  public LicenseInfo(char keyHigh, char keyMid, String text, int keyLow, String message) {
    this.text = text;
    this.message = message;
  }
}
