// Stand-in for the host platform: module roots (the stand-in project loads every module, so none is unloaded).
package com.intellij.ide.projectView.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public final class ProjectRootsUtil {
  private ProjectRootsUtil() {
  }

  public static String findUnloadedModuleByContentRoot(VirtualFile root, Project project) {
    return null;
  }
}
