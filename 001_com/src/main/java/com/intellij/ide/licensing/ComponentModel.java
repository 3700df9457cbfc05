package com.intellij.ide.licensing;

// The settings of a licensing session: its owner and key.
public class ComponentModel {
  private final ProjectContext owner;
  private final long key;

  public ComponentModel(ProjectContext owner, long key) {
    this.owner = owner;
    this.key = key;
  }
}
