/*
 * A package-private abstract base that keeps the ActionRegistry its subclasses pass in.
 */
package com.intellij.ide.actionrun;

import com.intellij.ide.dialog.ActionRegistry;

abstract class BaseActionHandler {
  private final ActionRegistry registry;

  BaseActionHandler(char keyHigh, char keyMiddle, int keyLow, ActionRegistry registry) {
    this.registry = registry;
  }
}
