package com.intellij.ide.proxy;

// Whether a session admits a participant; sessions compare it with their own constants.
public class PluginPolicy {
}
