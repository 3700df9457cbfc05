// Stand-in for the host platform: deleting modules from a project (module settings are host UI: the request is logged).
package com.intellij.openapi.roots.ui.configuration.actions;

import com.intellij.ide.DeleteProvider;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.diagnostic.Logger;

public final class ModuleDeleteProvider implements DeleteProvider {
  private static final ModuleDeleteProvider INSTANCE = new ModuleDeleteProvider();

  public static ModuleDeleteProvider getInstance() {
    return INSTANCE;
  }

  @Override
  public void deleteElement(DataContext dataContext) {
    Logger.getInstance(ModuleDeleteProvider.class).info("delete modules");
  }
}
