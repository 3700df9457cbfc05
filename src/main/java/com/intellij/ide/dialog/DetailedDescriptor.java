package com.intellij.ide.dialog;

// The client side of a session channel.
public interface DetailedDescriptor {
}
