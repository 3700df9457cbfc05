package com.intellij.ide.proxy;

import com.intellij.ide.licensing.Descriptor;
import com.intellij.ide.licensing.ProjectContext;

// The state of a local project session: its owner, project name and build flags.
final class DefaultBackend implements Descriptor {
  private final long key;
  private final ProjectContext owner;
  private final String projectName;
  private final int buildFlags;

  DefaultBackend(char keyHigh, char keyMiddle, ProjectContext owner, int keyLow, String projectName, int buildFlags) {
    this.key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    this.owner = owner;
    this.projectName = projectName;
    this.buildFlags = buildFlags;
  }
}
