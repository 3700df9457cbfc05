// Stand-in for the host platform: the id of a plug-in; equal ids are one instance.
package com.intellij.openapi.extensions;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class PluginId {
  private static final ConcurrentMap<String, PluginId> IDS = new ConcurrentHashMap<>();

  private final String id;

  private PluginId(String id) {
    this.id = id;
  }

  public static PluginId getId(String id) {
    return IDS.computeIfAbsent(id, PluginId::new);
  }

  public String getIdString() {
    return id;
  }

  @Override
  public String toString() {
    return id;
  }
}
