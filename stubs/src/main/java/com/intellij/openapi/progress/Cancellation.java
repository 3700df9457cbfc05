// Stand-in for the host platform: sections where cancellation is not checked; the stand-in never cancels, so a section only marks its bounds.
package com.intellij.openapi.progress;

public final class Cancellation {
  private Cancellation() {}

  public static AutoCloseable withNonCancelableSection() {
    return () -> {};
  }
}
