// Stand-in for the host platform: files and directories of the code model over virtual files.
package com.intellij.psi.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;

public final class PsiFileSystemItems {
  private PsiFileSystemItems() {
  }

  /**
   * Each call builds a new item rather than returning the host's cached one; the records still
   * compare equal for the same project and file.
   */
  public static PsiFileSystemItem of(Project project, VirtualFile file) {
    return file.isDirectory() ? new Directory(project, file) : new File(project, file);
  }

  private record Directory(Project getProject, VirtualFile getVirtualFile) implements PsiDirectory {
    @Override
    public PsiFile getContainingFile() {
      return null;
    }
  }

  private record File(Project getProject, VirtualFile getVirtualFile) implements PsiFile {
    @Override
    public PsiFile getContainingFile() {
      return this;
    }

    @Override
    public PsiDirectory getContainingDirectory() {
      VirtualFile parent = getVirtualFile.getParent();
      return parent == null ? null : new Directory(getProject, parent);
    }
  }
}
