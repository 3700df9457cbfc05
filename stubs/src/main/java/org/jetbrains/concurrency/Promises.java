// Stand-in for the host platform: promises already settled.
package org.jetbrains.concurrency;

import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

/**
 * Promises here settle at creation; a matching handler runs at once, and cancelling means
 * rejecting.
 */
public final class Promises {
  private Promises() {}

  public static <T> Promise<T> resolvedPromise(T value) {
    return new Settled<>(value, null);
  }

  public static <T> Promise<T> rejectedPromise(Throwable error) {
    return new Settled<>(null, error);
  }

  public static <T> Promise<T> cancelledPromise() {
    return rejectedPromise(new CancellationException());
  }

  private record Settled<T>(T value, Throwable error) implements Promise<T> {
    @Override
    public Promise<T> onSuccess(Consumer<? super T> handler) {
      if (error == null) handler.accept(value);
      return this;
    }

    @Override
    public Promise<T> onError(Consumer<? super Throwable> handler) {
      if (error != null) handler.accept(error);
      return this;
    }
  }
}
