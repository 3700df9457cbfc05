// Stand-in for the host platform: which product of the family the build is; this host is a plain backend, none of those asked about, and not the thin client.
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

  public static boolean isJetBrainsClient() {
    return false;
  }
}
