package com.intellij.ide.collab;

// A participant of a collaboration session.
public interface Participant {
}
