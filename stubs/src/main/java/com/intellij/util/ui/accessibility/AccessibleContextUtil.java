// Stand-in for the host platform: accessibility helpers.
package com.intellij.util.ui.accessibility;

public final class AccessibleContextUtil {
  private AccessibleContextUtil() {}

  /** The non-empty strings of [s1] and [s3], joined by [separator]. */
  public static String combineAccessibleStrings(String s1, String separator, String s3) {
    if (s1 == null || s1.isEmpty()) return s3;
    if (s3 == null || s3.isEmpty()) return s1;
    return s1 + separator + s3;
  }
}
