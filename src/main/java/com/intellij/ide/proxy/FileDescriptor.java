// The program's own facts of one build: revision, build time, product names and code, version and release date.
package com.intellij.ide.proxy;

/**
 * An immutable record of one build's facts, each field set once by the constructor and never
 * changed afterwards.
 */
public class FileDescriptor {
  private final String revisionNumber;
  private final long buildTime;
  private final String productName;
  private final String fullVersionName;
  private final int majorVersion;
  private final String englishProductName;
  private final String productCode;
  /**
   * The release date is kept as text exactly as passed, not parsed into a Date.
   */
  private final String releaseDate;

  /**
   * The parameters follow field order except for the extra long after majorVersion, which is
   * accepted and not stored, so a caller must pass the arguments in this exact order.
   */
  public FileDescriptor(String revisionNumber, long buildTime, String productName, String fullVersionName,
                        int majorVersion, long key, String englishProductName, String productCode, String releaseDate) {
    this.revisionNumber = revisionNumber;
    this.buildTime = buildTime;
    this.productName = productName;
    this.fullVersionName = fullVersionName;
    this.majorVersion = majorVersion;
    this.englishProductName = englishProductName;
    this.productCode = productCode;
    this.releaseDate = releaseDate;
  }
}
