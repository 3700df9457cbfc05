// The program's own connection settings of a remote project session: its name and project.
package com.intellij.ide.proxy;

import com.intellij.ide.licensing.ProjectContext;

public class ConnectionConfig {
  private final String name;
  private final ProjectContext project;

  public ConnectionConfig(String name, ProjectContext project) {
    this.name = name;
    this.project = project;
  }
}
