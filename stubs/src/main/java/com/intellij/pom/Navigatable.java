// Stand-in for the host platform: something that can be navigated to.
package com.intellij.pom;

public interface Navigatable {
  default void navigate(boolean requestFocus) {
  }
}
