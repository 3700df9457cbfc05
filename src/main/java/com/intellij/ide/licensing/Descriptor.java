package com.intellij.ide.licensing;

// The licensing state of a session.
public interface Descriptor {
}
