// Stand-in for the host platform: holds components shown only to clients, so that they count as shown (one container per project, one for none).
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ShowingContainer {
  private static final Map<Project, ShowingContainer> BY_PROJECT = new WeakHashMap<>();
  private static final ShowingContainer NO_PROJECT = new ShowingContainer();

  private final Set<JComponent> components = ConcurrentHashMap.newKeySet();

  public static synchronized ShowingContainer getInstance(Project project) {
    return project == null ? NO_PROJECT : BY_PROJECT.computeIfAbsent(project, p -> new ShowingContainer());
  }

  public void add(JComponent component) {
    components.add(component);
  }

  public void remove(JComponent component) {
    components.remove(component);
  }
}
