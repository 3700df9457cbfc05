// Stand-in for the host platform: supplies a project's default console filters (extension point consoleFilterProvider).
package com.intellij.execution.filters;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

public interface ConsoleFilterProvider {
  ExtensionPointName<ConsoleFilterProvider> FILTER_PROVIDERS = new ExtensionPointName<>("com.intellij.consoleFilterProvider");

  Filter[] getDefaultFilters(Project project);
}
