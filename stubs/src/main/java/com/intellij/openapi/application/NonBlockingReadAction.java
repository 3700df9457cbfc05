// Stand-in for the host platform: background work, run as the client that submits it, that is dropped once expired, its result handed to the event thread if asked.
package com.intellij.openapi.application;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import javax.swing.SwingUtilities;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public final class NonBlockingReadAction<T> {
  private final Callable<? extends T> task;
  private BooleanSupplier expired = () -> false;
  private Consumer<? super T> uiConsumer;

  NonBlockingReadAction(Callable<? extends T> task) {
    this.task = task;
  }

  public NonBlockingReadAction<T> expireWhen(BooleanSupplier expireCondition) {
    BooleanSupplier previous = expired;
    expired = () -> previous.getAsBoolean() || expireCondition.getAsBoolean();
    return this;
  }

  public NonBlockingReadAction<T> expireWith(Disposable parent) {
    return expireWhen(() -> Disposer.isDisposed(parent));
  }

  /** The stand-in never indexes, so it is always in smart mode. */
  public NonBlockingReadAction<T> inSmartMode(Project project) {
    return this;
  }

  /** Documents are always committed here. */
  public NonBlockingReadAction<T> withDocumentsCommitted(Project project) {
    return this;
  }

  public NonBlockingReadAction<T> finishOnUiThread(ModalityState modality, Consumer<? super T> uiThreadAction) {
    uiConsumer = uiThreadAction;
    return this;
  }

  /** Runs the work on [executor], as the caller's client, unless it has expired; the future answers its result (null when expired). */
  public CompletableFuture<T> submit(Executor executor) {
    CompletableFuture<T> future = new CompletableFuture<>();
    ClientId clientId = ClientId.getCurrent();
    executor.execute(() -> ClientId.withClientId(clientId, () -> {
      try {
        if (expired.getAsBoolean()) {
          future.complete(null);
          return null;
        }
        T result = task.call();
        if (uiConsumer != null) {
          SwingUtilities.invokeLater(() -> {
            if (!expired.getAsBoolean()) uiConsumer.accept(result);
          });
        }
        future.complete(result);
      }
      catch (Throwable e) {
        future.completeExceptionally(e);
      }
      return null;
    }));
    return future;
  }
}
