// Stand-in for the host platform: opens settings pages; the stand-in has no settings dialog (see ShowSettingsUtilImpl).
package com.intellij.openapi.options;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

public abstract class ShowSettingsUtil {
  public static ShowSettingsUtil getInstance() {
    return ApplicationManager.getApplication().getService(ShowSettingsUtil.class);
  }

  public abstract boolean editConfigurable(Project project, Configurable configurable);

  public abstract void showSettingsDialog(Project project, ConfigurableGroup... groups);
}
