/*
 * Declares five actions, each taking one long argument and returning nothing.
 */
package com.intellij.ide.licensing.dialog.actionrun;

public interface ConsentModel {
  void start(long key);

  void reset(long key);

  void update(long key);

  void openLink(long key);

  void openProductPage(long key);
}
