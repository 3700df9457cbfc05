/*
 * Three static getters, getCurrent, marker and getMarker, all return the same static current
 * string.
 */
package com.intellij.ide.actionrun;

public class AppInfo<T> {
  private static String current;

  public AppInfo() {
  }

  public static String getCurrent() {
    return current;
  }

  public static String marker() {
    return current;
  }

  public static String getMarker() {
    return current;
  }
}
