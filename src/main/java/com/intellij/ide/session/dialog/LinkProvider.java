/*
 * Declares one method that returns a link as a string.
 */
package com.intellij.ide.session.dialog;

public interface LinkProvider {
  String getLink();
}
