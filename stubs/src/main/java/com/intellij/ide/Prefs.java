// Stand-in for the host platform: the user's stored preferences, kept in memory for the run.
package com.intellij.ide;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Prefs {
  private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

  private Prefs() {
  }

  public static String get(String key, String defaultValue) {
    return VALUES.getOrDefault(key, defaultValue);
  }

  public static void put(String key, String value) {
    VALUES.put(key, value);
  }

  public static void remove(String key) {
    VALUES.remove(key);
  }
}
