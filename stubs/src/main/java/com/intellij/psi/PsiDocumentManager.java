// Stand-in for the host platform: the code-model file of a document (a project service).
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.psi.util.PsiUtilCore;

public class PsiDocumentManager {
  private final Project project;

  public PsiDocumentManager(Project project) {
    this.project = project;
  }

  public static PsiDocumentManager getInstance(Project project) {
    return project.getService(PsiDocumentManager.class);
  }

  public PsiFile getPsiFile(Document document) {
    return PsiUtilCore.findFileSystemItem(project, document.getFile()) instanceof PsiFile file ? file : null;
  }
}
