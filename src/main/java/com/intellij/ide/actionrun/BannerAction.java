/*
 * Pairs a banner button's text with a handler that receives a BannerMessage; both are kept as
 * given.
 */
package com.intellij.ide.actionrun;

import java.util.function.Consumer;

public final class BannerAction {
  private final String text;
  private final Consumer<BannerMessage> handler;

  public BannerAction(String text, Consumer<BannerMessage> handler) {
    this.text = text;
    this.handler = handler;
  }
}
