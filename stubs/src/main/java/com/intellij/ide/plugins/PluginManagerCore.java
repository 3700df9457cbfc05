// Stand-in for the host platform: facts about how the plug-ins were loaded.
package com.intellij.ide.plugins;

public final class PluginManagerCore {
  public static final PluginManagerCore INSTANCE = new PluginManagerCore();

  private PluginManagerCore() {
  }

  /** Whether the application runs from its sources rather than an installation: never here. */
  public static boolean isRunningFromSources() {
    return false;
  }

  /** The descriptors of the enabled plug-ins: the stand-in loads plug-ins from their descriptor files only, and keeps no plug-in descriptors. */
  public java.util.concurrent.CompletableFuture<java.util.List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
    return java.util.concurrent.CompletableFuture.completedFuture(java.util.List.of());
  }

  public static boolean arePluginsInitialized() {
    return true;
  }

  /** The loaded plug-ins' descriptors: none, as above. */
  public static IdeaPluginDescriptor[] getPlugins() {
    return new IdeaPluginDescriptor[0];
  }
}
