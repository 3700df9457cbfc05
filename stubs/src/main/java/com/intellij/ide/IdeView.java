// Stand-in for the host platform: the directories a view offers as targets for new files.
package com.intellij.ide;

import com.intellij.psi.PsiDirectory;

public interface IdeView {
  PsiDirectory[] getDirectories();
}
