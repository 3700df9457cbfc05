// Stand-in for the host platform: registry keys answer from system properties, else the caller's default.
package com.intellij.openapi.util.registry;

public final class Registry {
  private Registry() {}

  public static RegistryValue get(String key) {
    return new RegistryValue(key);
  }

  public static boolean is(String key) {
    return get(key).asBoolean();
  }

  public static boolean is(String key, boolean defaultValue) {
    String value = System.getProperty(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  public static String stringValue(String key) {
    return get(key).asString();
  }

  public static int intValue(String key) {
    return get(key).asInteger();
  }

  /** The key's value kept within [min, max], else the default. */
  public static int intValue(String key, int defaultValue, int minValue, int maxValue) {
    String value = System.getProperty(key);
    if (value == null) return defaultValue;
    try {
      return Math.max(minValue, Math.min(maxValue, Integer.parseInt(value.trim())));
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
