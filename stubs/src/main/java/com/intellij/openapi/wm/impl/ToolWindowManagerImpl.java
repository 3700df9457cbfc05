// Stand-in for the host platform: the tool-window manager of a project frame.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.wm.ToolWindowManager;

public abstract class ToolWindowManagerImpl extends ToolWindowManager {
  public abstract void activateToolWindow(String id, Runnable runnable, boolean autoFocusContents);
}
