// Stand-in for the host platform: facts about how the plug-ins were loaded.
package com.intellij.ide.plugins;

public final class PluginManagerCore {
  private PluginManagerCore() {
  }

  /** Whether the application runs from its sources rather than an installation: never here. */
  public static boolean isRunningFromSources() {
    return false;
  }
}
