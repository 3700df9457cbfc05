/*
 * Source of actions whose default getDisplayText throws, so any implementer asked for text must
 * override it.
 */
package com.intellij.ide.dialog;

import com.intellij.ide.remote.ProjectContext;

public interface ActionSource {
  default String getDisplayText(ProjectContext context) {
    throw new UnsupportedOperationException("this source shows no text for a project");
  }
}
