// Stand-in for the host platform: hears of a popup being shown and closed.
package com.intellij.openapi.ui.popup;

public interface JBPopupListener {
}
