// Stand-in for the host platform: an element of a project's code model.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public interface PsiElement {
  Project getProject();

  PsiFile getContainingFile();

  default boolean isValid() {
    return true;
  }
}
