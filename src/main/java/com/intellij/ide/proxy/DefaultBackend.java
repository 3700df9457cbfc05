package com.intellij.ide.proxy;

import com.intellij.ide.licensing.Descriptor;
import com.intellij.ide.licensing.ProjectContext;

// The licensing state of a local project session: its owner, the project's name and its build flags.
public class DefaultBackend implements Descriptor {
  private final ProjectContext owner;
  private final String projectName;
  private final int buildFlags;

  public DefaultBackend(char keyHigh, char keyMiddle, ProjectContext owner, int keyLow, String projectName,
      int buildFlags) {
    this.owner = owner;
    this.projectName = projectName;
    this.buildFlags = buildFlags;
  }
}
