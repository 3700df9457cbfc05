// Stand-in for the host platform: the module whose file path holds a code-model element.
package com.intellij.openapi.module;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import java.nio.file.Path;

public final class ModuleUtilCore {
  private ModuleUtilCore() {
  }

  public static Module findModuleForPsiElement(PsiElement element) {
    // The platform also maps elements inside files; this stub answers null.
    if (!(element instanceof PsiFileSystemItem item) || item.getVirtualFile() == null) return null;
    Path path = Path.of(item.getVirtualFile().getPath());
    for (Module module : ModuleManager.getInstance(element.getProject()).getModules()) {
      Path dir = Path.of(module.getModuleFilePath()).getParent();
      if (dir != null && path.startsWith(dir)) return module;
    }
    return null;
  }
}
