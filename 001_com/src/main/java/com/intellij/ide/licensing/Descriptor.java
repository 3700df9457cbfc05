package com.intellij.ide.licensing;

// The state of a licensing session.
public interface Descriptor {
}
