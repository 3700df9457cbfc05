// Stand-in for the host platform: visits tree paths and says whether to go on.
package com.intellij.ui.tree;

import javax.swing.tree.TreePath;

@FunctionalInterface
public interface TreeVisitor {
  Action visit(TreePath path);

  enum Action {
    /** Stop: this path is the one looked for. */
    INTERRUPT,
    /** Visit this path's children too. */
    CONTINUE,
    /** Do not visit this path's children. */
    SKIP_CHILDREN
  }
}
