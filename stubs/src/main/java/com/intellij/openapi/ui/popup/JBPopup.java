// Stand-in for the host platform: a popup.
package com.intellij.openapi.ui.popup;

public interface JBPopup {
  void cancel();
}
