// The program's own handler of JsonReflectiveParser that takes the string of one named field.
package com.intellij.ide.proxy;

final class JsonStringRef implements JsonHandler {
  private final String name;
  private final JsonFilter filter;

  JsonStringRef(String name, JsonFilter filter, long key) {
    this.name = name;
    this.filter = filter;
  }
}
