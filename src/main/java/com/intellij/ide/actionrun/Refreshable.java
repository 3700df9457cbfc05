/*
 * Host that can be asked to refresh; refresh is its only added operation.
 */
package com.intellij.ide.actionrun;

public interface Refreshable extends Host {
  void refresh();
}
