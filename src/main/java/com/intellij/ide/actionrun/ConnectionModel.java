/*
 * An interface with one operation, connect, taking and returning nothing.
 */
package com.intellij.ide.actionrun;

public interface ConnectionModel {
  void connect();
}
