// Stand-in for the host platform: a settings page.
package com.intellij.openapi.options;

public interface Configurable {
  default void disposeUIResources() {
  }

  default javax.swing.JComponent createComponent() {
    return null;
  }

  default boolean isModified() {
    return false;
  }

  default void apply() {
  }

  default void reset() {
  }

  default String getDisplayName() {
    return getClass().getSimpleName();
  }

  /** A page that shows a component above the settings tree's page. */
  interface TopComponentProvider {
    default boolean isAvailable() {
      return true;
    }

    java.awt.Component getCenterComponent(TopComponentController controller);
  }

  /** What the settings dialog lets a top component change. */
  interface TopComponentController {
    void setLeftComponent(javax.swing.JComponent component);

    void showProgress(boolean start);

    void showProject(boolean show);
  }

  /** A page that is a project's or the application's, depending on its state. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  /** A page that scrolls itself. */
  interface NoScroll {
  }

  /** A page that has no margin around it. */
  interface NoMargin {
  }

  /** A page that wraps another and tells whether it can be taken for a class. */
  interface ClassCastChecker {
    <T> boolean tryToCast(Class<T> type);
  }
}
