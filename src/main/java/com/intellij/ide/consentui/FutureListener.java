/*
 * Keeps the CompletableFuture given at construction and declares no methods that act on it.
 */
package com.intellij.ide.consentui;

import java.util.concurrent.CompletableFuture;

public class FutureListener {
  private final CompletableFuture<?> future;

  public FutureListener(long key, CompletableFuture<?> future) {
    this.future = future;
  }
}
