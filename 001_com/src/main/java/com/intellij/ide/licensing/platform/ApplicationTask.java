package com.intellij.ide.licensing.platform;

import com.intellij.openapi.application.Application;

// A task a licensing session schedules to run with the application.
@FunctionalInterface
public interface ApplicationTask {
  void run(Application application);
}
