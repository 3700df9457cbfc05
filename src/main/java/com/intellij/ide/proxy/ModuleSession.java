/*
 * Ties one module to an owner and a source. Two constructors accept either an AccountFlags or a
 * RemoteProjectSession as the owner, and each drops its long argument.
 */
package com.intellij.ide.proxy;

import com.intellij.ide.about.BuildInfo;
import com.intellij.ide.about.ModuleDescriptor;
import com.intellij.ide.licensing.model.ModuleSource;

// The licensing session of one module of a project session.
public class ModuleSession {
  /**
   * Typed as Object so that the owner types of both constructors fit one field.
   */
  private final Object owner;
  private final ModuleDescriptor module;
  private final ModuleSource source;

  public ModuleSession(AccountFlags owner, ModuleDescriptor module, long key, ModuleSource source) {
    this.owner = owner;
    this.module = module;
    this.source = source;
  }

  public ModuleSession(RemoteProjectSession owner, ModuleDescriptor module, long key, BuildInfo source) {
    this.owner = owner;
    this.module = module;
    this.source = source;
  }
}
