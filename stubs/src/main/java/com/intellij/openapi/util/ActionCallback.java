// Stand-in for the host platform: a callback of work done now or later; DONE is already done.
package com.intellij.openapi.util;

public class ActionCallback {
  public static final ActionCallback DONE = new ActionCallback();
}
