// Stand-in for the host platform: a directory of the code model.
package com.intellij.psi;

public interface PsiDirectory extends PsiFileSystemItem {
}
