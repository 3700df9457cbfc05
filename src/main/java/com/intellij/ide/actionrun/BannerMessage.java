/*
 * Holds a banner's title, whether it can be closed, and its BannerAction array, keeping the
 * caller's array reference rather than a copy.
 */
package com.intellij.ide.actionrun;

public final class BannerMessage {
  private final String title;
  private final boolean closable;
  private final BannerAction[] actions;

  public BannerMessage(String title, boolean closable, BannerAction[] actions) {
    this.title = title;
    this.closable = closable;
    this.actions = actions;
  }
}
