// Stand-in for the host platform: a project extension point by name; its extensions come from the plug-in descriptors.
package com.intellij.openapi.extensions;

import com.intellij.openapi.project.Project;
import com.intellij.serviceContainer.ComponentManagerImpl;

import java.util.List;

public final class ProjectExtensionPointName<T> {
  private final String name;

  public ProjectExtensionPointName(String name) {
    this.name = name;
  }

  public List<T> getExtensions(Project project) {
    return ((ComponentManagerImpl)project).getExtensionList(name);
  }
}
