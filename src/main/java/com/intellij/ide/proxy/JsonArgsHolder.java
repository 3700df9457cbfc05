// The program's own handler of JsonReflectiveParser that gathers what its filters select.
package com.intellij.ide.proxy;

final class JsonArgsHolder implements JsonHandler {
  private final JsonFilter[] filters;
  private final JsonFilter filter;

  JsonArgsHolder(long key, JsonFilter[] filters, JsonFilter filter) {
    this.filters = filters;
    this.filter = filter;
  }
}
