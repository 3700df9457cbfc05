package com.intellij.ide.about;

// The facts a project session's page is built from: the owner's identifying text.
public class Flags {
  private final String owner;

  public Flags(String owner, long key) {
    this.owner = owner;
  }
}
