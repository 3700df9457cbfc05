// Stand-in for the host platform: the mode the application was started in.
package com.intellij.idea;

public final class AppMode {
  private AppMode() {
  }

  /** Whether this is a remote-development host (the {@code remote.dev.host} property). */
  public static boolean isRemoteDevHost() {
    return Boolean.getBoolean("remote.dev.host");
  }
}
