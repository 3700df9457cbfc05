package com.intellij.ide.collab;

// The progress context of a collaboration session's channel.
public interface PluginContext {
}
