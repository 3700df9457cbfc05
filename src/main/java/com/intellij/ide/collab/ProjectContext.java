package com.intellij.ide.collab;

// A project as a collaboration session sees it.
public interface ProjectContext {
}
