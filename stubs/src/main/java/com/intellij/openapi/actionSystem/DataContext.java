// Stand-in for the host platform: data by id around an action.
package com.intellij.openapi.actionSystem;

public interface DataContext {
  Object getData(String dataId);
}
