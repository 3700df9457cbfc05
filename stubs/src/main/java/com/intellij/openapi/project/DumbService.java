// Stand-in for the host platform: indexing state of a project; the stand-in never indexes, so everything is usable.
package com.intellij.openapi.project;

public class DumbService {
  private static final DumbService INSTANCE = new DumbService();

  public static DumbService getInstance(Project project) {
    return INSTANCE;
  }

  public boolean isUsableInCurrentContext(Object o) {
    return true;
  }
}
