// The program's own key of a licence session value, named by a text.
package com.intellij.ide.proxy;

public class ValueKey {
  private final String text;

  public ValueKey(String text) {
    this.text = text;
  }
}
