// The program's own token read from whom a build is licensed to.
package com.intellij.ide.proxy;

public class Token {
  private final String text;

  public Token(String text) {
    this.text = text;
  }
}
