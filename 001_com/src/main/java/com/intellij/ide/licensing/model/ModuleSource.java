package com.intellij.ide.licensing.model;

import com.intellij.ide.about.ModuleDescriptor;
import java.io.File;

// Where a module of a licensing session comes from: the module, the project name and the project file.
public class ModuleSource {
  private final ModuleDescriptor module;
  private final String projectName;
  private final File projectFile;
  private final long key;

  public ModuleSource(ModuleDescriptor module, String projectName, File projectFile, long key) {
    this.module = module;
    this.projectName = projectName;
    this.projectFile = projectFile;
    this.key = key;
  }
}
