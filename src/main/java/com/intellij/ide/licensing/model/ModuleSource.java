package com.intellij.ide.licensing.model;

import com.intellij.ide.about.ModuleDescriptor;
import java.io.File;

// Where a module of a local project session comes from: the module, the session's name and its file.
public class ModuleSource {
  private final ModuleDescriptor module;
  private final String name;
  private final File file;

  public ModuleSource(ModuleDescriptor module, String name, File file, long key) {
    this.module = module;
    this.name = name;
    this.file = file;
  }
}
