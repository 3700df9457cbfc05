// Stand-in for the host platform: an intention that wraps another.
package com.intellij.codeInsight.intention;

public interface IntentionActionDelegate {
  IntentionAction getDelegate();

  /** The innermost intention [action] wraps, or [action] itself. */
  static IntentionAction unwrap(IntentionAction action) {
    IntentionAction result = action;
    while (result instanceof IntentionActionDelegate delegate) result = delegate.getDelegate();
    return result;
  }
}
