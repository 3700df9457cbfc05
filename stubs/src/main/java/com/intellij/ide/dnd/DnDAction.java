// Stand-in for the host platform: the kind of a drag.
package com.intellij.ide.dnd;

public enum DnDAction {
  COPY, MOVE
}
