// Stand-in for the host platform: a project's modules (a project service; the stand-in project starts with none).
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ModuleManager {
  private final List<Module> modules = new CopyOnWriteArrayList<>();

  public static ModuleManager getInstance(Project project) {
    return project.getService(ModuleManager.class);
  }

  public List<Module> getModules() {
    return modules;
  }

  public void addModule(Module module) {
    modules.add(module);
  }

  public UnloadedModuleDescription getUnloadedModuleDescription(String moduleName) {
    return null;
  }
}
