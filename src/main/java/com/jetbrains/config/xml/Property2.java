// The program's own bean property: name, type and its read and write methods.
package com.jetbrains.config.xml;

import java.lang.reflect.Method;

public class Property2 {
  private final String name;
  private final Class<?> type;
  private final Method readMethod;
  private final Method writeMethod;

  public Property2(String name, Class<?> type, Method readMethod, Method writeMethod, long key) {
    this.name = name;
    this.type = type;
    this.readMethod = readMethod;
    this.writeMethod = writeMethod;
  }
}
