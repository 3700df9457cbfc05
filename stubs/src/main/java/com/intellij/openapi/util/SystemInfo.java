// Stand-in for the host platform: facts about the operating system.
package com.intellij.openapi.util;

public final class SystemInfo {
  public static final boolean isWindows = SystemInfoRt.isWindows;

  private SystemInfo() {}
}
