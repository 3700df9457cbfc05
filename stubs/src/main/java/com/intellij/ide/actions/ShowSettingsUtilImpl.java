// Stand-in for the host platform: the settings dialog is host UI and is not rebuilt; opening it is logged and changes nothing.
package com.intellij.ide.actions;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurableGroup;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;

public final class ShowSettingsUtilImpl extends ShowSettingsUtil {
  private static final Logger LOG = Logger.getInstance(ShowSettingsUtilImpl.class);

  public static ConfigurableGroup[] getConfigurableGroups(Project project, boolean withIdeSettings) {
    return new ConfigurableGroup[0];
  }

  @Override
  public boolean editConfigurable(Project project, Configurable configurable) {
    LOG.info("the host stand-in shows no settings dialog for " + configurable.getClass().getName());
    return false;
  }

  @Override
  public void showSettingsDialog(Project project, ConfigurableGroup... groups) {
    LOG.info("the host stand-in shows no settings dialog");
  }
}
