// Stand-in for the host platform: application facts beyond ApplicationManager.
package com.intellij.openapi.application.ex;

public final class ApplicationManagerEx {
  private ApplicationManagerEx() {
  }

  /** Whether the application runs an integration test (the {@code idea.is.integration.test} property). */
  public static boolean isInIntegrationTest() {
    return Boolean.getBoolean("idea.is.integration.test");
  }
}
