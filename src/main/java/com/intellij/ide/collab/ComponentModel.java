package com.intellij.ide.collab;

// The entry of a project in a session channel: its participant and whether it is shown and active.
public class ComponentModel {
  private final ProjectContext project;
  private final Participant participant;
  private final boolean visible;
  private final boolean active;

  public ComponentModel(ProjectContext project, char keyHigh, char keyMiddle, Participant participant, boolean visible,
      boolean active, int keyLow) {
    this.project = project;
    this.participant = participant;
    this.visible = visible;
    this.active = active;
  }
}
