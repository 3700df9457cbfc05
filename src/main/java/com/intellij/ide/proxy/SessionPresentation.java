package com.intellij.ide.proxy;

import com.intellij.shared.presentation.Presentation2;

// The presentation of a participant that belongs to a project session.
public interface SessionPresentation extends Presentation2 {
}
