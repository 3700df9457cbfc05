// Stand-in for the host platform: walks a tree of Swing components.
package com.intellij.util.containers;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

public final class JBTreeTraverser {
  private final Component root;

  public JBTreeTraverser(Component root) {
    this.root = root;
  }

  /** The root, then each child's subtree in order. */
  public JBIterable<Component> preOrderDfsTraversal() {
    List<Component> result = new ArrayList<>();
    collect(root, result);
    return JBIterable.from(result);
  }

  private static void collect(Component component, List<Component> result) {
    if (component == null) return;
    result.add(component);
    if (component instanceof Container container) {
      for (Component child : container.getComponents()) collect(child, result);
    }
  }
}
