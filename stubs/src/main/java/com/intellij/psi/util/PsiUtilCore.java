// Stand-in for the host platform: finding the code-model item of a file.
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.impl.PsiFileSystemItems;

public final class PsiUtilCore {
  private PsiUtilCore() {
  }

  public static PsiFileSystemItem findFileSystemItem(Project project, VirtualFile file) {
    return project == null || file == null ? null : PsiFileSystemItems.of(project, file);
  }
}
