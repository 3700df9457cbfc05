/*
 * Pairs a LicenseInfo with a byte array and keeps the caller's array itself, not a copy; the long
 * argument is dropped.
 */
package com.intellij.ide.licensing.proxy;

public class LicenseKeyBlock {
  private final LicenseInfo license;
  private final byte[] bytes;

  public LicenseKeyBlock(long key, LicenseInfo license, byte[] bytes) {
    this.license = license;
    this.bytes = bytes;
  }
}
