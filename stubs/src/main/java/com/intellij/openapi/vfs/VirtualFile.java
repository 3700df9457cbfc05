// Stand-in for the host platform: a file or directory of the file system, over a path.
package com.intellij.openapi.vfs;

import java.nio.file.Files;
import java.nio.file.Path;

public class VirtualFile {
  private final Path path;

  public VirtualFile(Path path) {
    this.path = path;
  }

  public String getPath() {
    return path.toString();
  }

  /**
   * Validity here is checked on the disk at each call, unlike the platform, where it follows the
   * state of its cached virtual file system.
   */
  public boolean isValid() {
    return Files.exists(path);
  }

  public boolean isDirectory() {
    return Files.isDirectory(path);
  }

  public VirtualFile getParent() {
    Path parent = path.getParent();
    return parent == null ? null : new VirtualFile(parent);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof VirtualFile other && path.equals(other.path);
  }

  @Override
  public int hashCode() {
    return path.hashCode();
  }

  @Override
  public String toString() {
    return "file://" + path;
  }
}
