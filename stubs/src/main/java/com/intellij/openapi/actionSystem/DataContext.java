// Stand-in for the host platform: data of the place an action runs in, by key name.
package com.intellij.openapi.actionSystem;

public interface DataContext {
  Object getData(String dataId);
}
