package com.intellij.ide.about;

// The owner's build facts that a session's default page is made for: the owner's value and its key.
public class Flags {
  private final String value;
  private final long key;

  public Flags(String value, long key) {
    this.value = value;
    this.key = key;
  }
}
