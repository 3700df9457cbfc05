// Stand-in for the host platform: a file or directory of the code model.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFileSystemItem extends PsiElement {
  VirtualFile getVirtualFile();

  @Override
  default boolean isValid() {
    return getVirtualFile().isValid();
  }
}
