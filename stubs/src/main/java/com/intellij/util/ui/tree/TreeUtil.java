// Stand-in for the host platform: tree helpers.
package com.intellij.util.ui.tree;

import com.intellij.ui.tree.TreeVisitor;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.concurrency.Promises;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import java.util.NoSuchElementException;

public final class TreeUtil {
  private TreeUtil() {}

  /** The tree's own key bindings already move the selection; nothing more to install. */
  public static void installActions(JTree tree) {
  }

  /** Finds the path the visitor stops at and expands its parents; rejected if there is none. */
  public static Promise<TreePath> promiseMakeVisible(JTree tree, TreeVisitor visitor) {
    TreePath found = findPath(tree.getModel(), visitor);
    if (found == null) return Promises.rejectedPromise(new NoSuchElementException("no path found"));
    if (found.getParentPath() != null) tree.expandPath(found.getParentPath());
    return Promises.resolvedPromise(found);
  }

  /** Visits the model's paths depth-first; answers the path the visitor stops at, else null. */
  public static TreePath findPath(TreeModel model, TreeVisitor visitor) {
    Object root = model == null ? null : model.getRoot();
    return root == null ? null : visit(model, new TreePath(root), visitor);
  }

  private static TreePath visit(TreeModel model, TreePath path, TreeVisitor visitor) {
    TreeVisitor.Action action = visitor.visit(path);
    if (action == TreeVisitor.Action.INTERRUPT) return path;
    if (action != TreeVisitor.Action.CONTINUE) return null;
    Object node = path.getLastPathComponent();
    for (int i = 0; i < model.getChildCount(node); i++) {
      TreePath found = visit(model, path.pathByAddingChild(model.getChild(node, i)), visitor);
      if (found != null) return found;
    }
    return null;
  }

  public static void selectPath(JTree tree, TreePath path) {
    tree.setSelectionPath(path);
    tree.scrollPathToVisible(path);
  }
}
