package com.intellij.shared.presentation;

// How a participant of a session is presented.
public interface Presentation2 {
}
