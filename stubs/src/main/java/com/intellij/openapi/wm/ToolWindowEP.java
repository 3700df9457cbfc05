// Stand-in for the host platform: a tool window a plugin registers (extension `com.intellij.toolWindow`), by id, factory class and side (`left`, `right`, `bottom`, `top`).
package com.intellij.openapi.wm;

public class ToolWindowEP {
  public static final String EP_NAME = "com.intellij.toolWindow";

  public String id;
  public String factoryClass;
  public String anchor;
}
