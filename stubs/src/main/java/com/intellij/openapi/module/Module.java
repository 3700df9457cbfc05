// Stand-in for the host platform: a module of a project.
package com.intellij.openapi.module;

public interface Module {
  String getModuleFilePath();
}
