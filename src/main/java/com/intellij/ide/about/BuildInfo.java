package com.intellij.ide.about;

import com.intellij.ide.licensing.model.ModuleSource;
import java.io.File;

// Where a module of a remote project session comes from: the same facts as a local session's module source.
public class BuildInfo extends ModuleSource {
  public BuildInfo(ModuleDescriptor module, String name, File file, long key) {
    super(module, name, file, key);
  }
}
