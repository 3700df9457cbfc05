package com.intellij.ide.licensing;

// The progress context a session's modules are processed under.
public interface PluginContext {
}
