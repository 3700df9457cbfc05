package com.intellij.ide.proxy;

import com.intellij.ide.about.ModuleDescriptor;
import com.intellij.ide.licensing.model.ModuleSource;

// The session of one module of a project licensing session.
class ModuleSession {
  private final AccountFlags session;
  private final ModuleDescriptor module;
  private final long key;
  private final ModuleSource source;

  ModuleSession(ProjectSession session, ModuleDescriptor module, long key, ModuleSource source) {
    this.session = session;
    this.module = module;
    this.key = key;
    this.source = source;
  }
}
