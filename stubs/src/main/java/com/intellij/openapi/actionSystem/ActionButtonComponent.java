// Stand-in for the host platform: a toolbar button's pressed/hovered state.
package com.intellij.openapi.actionSystem;

public interface ActionButtonComponent {
  int getPopState();
}
