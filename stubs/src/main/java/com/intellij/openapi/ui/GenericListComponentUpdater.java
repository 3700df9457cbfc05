// Stand-in for the host platform: updates a popup's list with items found in the background.
package com.intellij.openapi.ui;

public interface GenericListComponentUpdater<T> {
}
