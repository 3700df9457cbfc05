package com.intellij.ide.dialog;

// The server side of a session channel.
public interface ActionHandler {
}
