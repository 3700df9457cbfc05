// Stand-in for the host platform: an event of a balloon or popup, and whether it closed with OK.
package com.intellij.openapi.ui.popup;

public record LightweightWindowEvent(Balloon balloon, JBPopup popup, boolean ok) {
  public LightweightWindowEvent(Balloon balloon) {
    this(balloon, false);
  }

  public LightweightWindowEvent(Balloon balloon, boolean ok) {
    this(balloon, null, ok);
  }

  public LightweightWindowEvent(JBPopup popup) {
    this(null, popup, false);
  }
}
