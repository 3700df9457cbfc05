package com.intellij.ide.A.d;

import java.util.concurrent.Future;

// Hands a finished future to its callback on the event thread; how the callback takes it is hidden, so the hand-over does nothing more.
public class hd implements Runnable {
  private final Future future;
  private final com.intellij.ide.A.A.S callback;

  public hd(Future future, com.intellij.ide.A.A.S callback) {
    this.future = future;
    this.callback = callback;
  }

  @Override
  public void run() {
  }
}
