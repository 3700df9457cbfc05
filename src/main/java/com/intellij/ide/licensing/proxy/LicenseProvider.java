/*
 * Holds a text, an expiration date, a renewal date and a flag, each final. The long argument is
 * dropped, and the Date objects are kept as passed, not copied.
 */
package com.intellij.ide.licensing.proxy;

import java.util.Date;

public class LicenseProvider {
  private final String text;
  private final Date expirationDate;
  private final Date renewalDate;
  private final boolean flag;

  public LicenseProvider(String text, long key, Date expirationDate, Date renewalDate, boolean flag) {
    this.text = text;
    this.expirationDate = expirationDate;
    this.renewalDate = renewalDate;
    this.flag = flag;
  }
}
