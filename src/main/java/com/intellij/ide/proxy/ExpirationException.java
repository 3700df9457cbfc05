// The program's own failure of the build validator: the licence expired on the given date.
package com.intellij.ide.proxy;

import java.util.Date;

public class ExpirationException extends Exception {
  private final Date expirationDate;

  public ExpirationException(char keyHigh, char keyMid, int keyLow, Date expirationDate) {
    this.expirationDate = expirationDate;
  }
}
