/*
 * Keeps one text as a final field; the two char arguments and the int argument are not stored.
 */
package com.intellij.ide.licensing.proxy;

public class LicenseDateSpec {
  private final String text;

  public LicenseDateSpec(char keyHigh, String text, char keyMiddle, int keyLow) {
    this.text = text;
  }
}
