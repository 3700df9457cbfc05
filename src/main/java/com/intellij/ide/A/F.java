package com.intellij.ide.A;

import kotlinx.coroutines.Deferred;

// The licensing service; its members differ only by result type in the original, so the code names them h_3 ... h_11.
public abstract class F {
  private static volatile F current;

  /** The current instance, if one was set. */
  public static F A() {
    return current;
  }

  public abstract Iterable h_3(long key);

  public abstract boolean h_5(long key);

  public abstract void h(char keyHigh, char keyMiddle, String first, String second, int keyLow, x config);

  public abstract void h(long key, k session);

  public abstract V h_4(long key);

  public abstract r h_11(long key);

  public abstract String h_6(long key);

  public abstract S h_8(char keyHigh, char keyMiddle, int keyLow);

  public abstract Deferred h_9(long key);
}
