// Stand-in for the host platform: which product of the family the build is; the stand-in's own build is none of those asked about.
package com.intellij.util;

public final class PlatformUtils {
  private PlatformUtils() {
  }

  public static boolean isCLion() {
    return false;
  }

  public static boolean isAppCode() {
    return false;
  }
}
