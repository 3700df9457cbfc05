// Stand-in for the host platform: the installation and data folders, from system properties, else under the working folder.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  private PathManager() {}

  public static String getHomePath() {
    return System.getProperty("idea.home.path", System.getProperty("user.dir"));
  }

  public static Path getLogDir() {
    String path = System.getProperty("idea.log.path");
    return path != null ? Path.of(path) : Path.of(getHomePath(), "log");
  }

  /** The configuration folder the installation started with: the property idea.config.path, else config under the home folder. */
  public static Path getOriginalConfigDir() {
    String path = System.getProperty("idea.config.path");
    return path != null ? Path.of(path) : Path.of(getHomePath(), "config");
  }
}
