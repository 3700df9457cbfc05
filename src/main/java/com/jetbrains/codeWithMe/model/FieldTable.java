// The program's own hidden-reference helper under another name: its numeric field look-ups are hidden references, which ReflectionHelper does not decode.
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;

public final class FieldTable {
  private FieldTable() {}

  public static Field lookup(long reference, long key) {
    return ReflectionHelper.resolveField(reference, key);
  }
}
