package com.intellij.ide.licensing;

// The settings model of a session, for its owner.
public class ComponentModel {
  private final ProjectContext owner;

  public ComponentModel(ProjectContext owner, long key) {
    this.owner = owner;
  }
}
