/*
 * A checked exception that keeps only its message; the long argument is not stored.
 */
package com.intellij.ide.licensing;

public class LicenseException extends Exception {
  public LicenseException(String message, long key) {
    super(message);
  }
}
