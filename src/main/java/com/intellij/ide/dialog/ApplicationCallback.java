package com.intellij.ide.dialog;

import com.intellij.openapi.application.Application;

// Work a remote project session hands to the application.
public interface ApplicationCallback {
  void run(Application application);
}
