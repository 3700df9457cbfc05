package com.intellij.ide.about;

// A module of a project that a licensing session covers.
public interface ModuleDescriptor {
}
