package com.intellij.ide.actionrun;

public interface AccessSettings {
  void refresh();
}
