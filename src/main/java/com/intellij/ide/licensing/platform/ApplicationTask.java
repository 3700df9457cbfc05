package com.intellij.ide.licensing.platform;

import com.intellij.openapi.application.Application;

// Work a local project session hands to the application.
public interface ApplicationTask {
  void run(Application application);
}
