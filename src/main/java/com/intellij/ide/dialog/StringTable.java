package com.intellij.ide.dialog;

// Static flag holder; it holds the value of the normal path until set.
public final class StringTable {
  private static String[] table = new String[0];

  private StringTable() {
  }

  public static String[] load() {
    return table;
  }

  public static String[] get() {
    return table;
  }

  public static void set(String[] value) {
    table = value;
  }
}
