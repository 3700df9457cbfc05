// Stand-in for the host platform: a builder of a popup that lets the user choose items of a list, table or tree.
package com.intellij.openapi.ui.popup;

public interface IPopupChooserBuilder<T> {
  JBPopup createPopup();
}
