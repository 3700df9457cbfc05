// Stand-in for the host platform: a drag in progress.
package com.intellij.ide.dnd;

public interface DnDEvent {
  Object getAttachedObject();
}
