/*
 * Declares read-only queries on a licence request: texts, a payload session, three dates, a
 * signature, a version and boolean checks. Most take one long argument. matches also takes a
 * boolean, and the three code checks take two chars and an int instead of a long.
 */
package com.intellij.ide.licensing.proxy;

import java.util.Date;

public interface LicenseRequest {
  String getProduct(long key);

  LicenseSession getPayload(long key);

  String getLicensee(long key);

  Date getExpirationDate(long key);

  Date getRenewalDate(long key);

  Date getCalculatedDate(long key);

  String getSignature(long key);

  boolean checkLicense(long key);

  boolean matches(boolean value, long key);

  boolean isEnabled(long key);

  boolean isSuspended(long key);

  boolean isValid(long key);

  boolean matchesCode(char keyHigh, char keyMiddle, int keyLow);

  boolean isCodeValid(char keyHigh, char keyMiddle, int keyLow);

  boolean hasCode(char keyHigh, char keyMiddle, int keyLow);

  int getVersion(long key);
}
