/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.intellij.ide.actionrun;

public class MissingSessionException extends Exception {
  public MissingSessionException(String message, long key) {
    super(message);
  }
}
