// Stand-in for the host platform: which kind of product runs; this host is a plain backend, not the thin client.
package com.intellij.util;

public final class PlatformUtils {
  private PlatformUtils() {}

  public static boolean isJetBrainsClient() {
    return false;
  }
}
