package com.intellij.ide.about;

// A module that a licensing session registers a module session for.
public interface ModuleDescriptor {
}
