// Stand-in for the host platform: the delete of code-model elements (the selected files and folders go from disk, plainly: no safe-delete search, no dialog).
package com.intellij.ide.util;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public final class DeleteHandler {
  private DeleteHandler() {
  }

  public static void deletePsiElement(PsiElement[] elementsToDelete, Project project) {
    for (PsiElement element : elementsToDelete) {
      if (!(element instanceof PsiFileSystemItem item) || !item.isValid()) continue;
      try (Stream<Path> paths = Files.walk(Path.of(item.getVirtualFile().getPath()))) {
        for (Path path : paths.sorted(Comparator.reverseOrder()).toList()) Files.delete(path);
      }
      catch (IOException e) {
        Logger.getInstance(DeleteHandler.class).warn("cannot delete " + item.getVirtualFile() + " in " + project.getName(), e);
      }
    }
  }
}
