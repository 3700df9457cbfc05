package com.intellij.ide.licensing;

// The plug-in context a licensing session processes its modules with.
public interface PluginContext {
}
