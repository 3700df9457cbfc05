// Stand-in for the host platform: read actions; a non-blocking one computes on a background thread unless it has expired, then hands its result to the event thread.
package com.intellij.openapi.application;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public final class ReadAction {
  private ReadAction() {
  }

  public static <T> NonBlockingReadAction<T> nonBlocking(Callable<? extends T> task) {
    return new NonBlockingReadAction<>(task);
  }

  public static final class NonBlockingReadAction<T> {
    private final Callable<? extends T> task;
    private final List<BooleanSupplier> expired = new ArrayList<>();
    private Consumer<? super T> onUiThread;
    private ModalityState modality = ModalityState.defaultModalityState();

    private NonBlockingReadAction(Callable<? extends T> task) {
      this.task = task;
    }

    /** The stand-in's documents are always committed. */
    public NonBlockingReadAction<T> withDocumentsCommitted(Project project) {
      return this;
    }

    /** The stand-in never indexes, so it is always in smart mode. */
    public NonBlockingReadAction<T> inSmartMode(Project project) {
      return this;
    }

    public NonBlockingReadAction<T> expireWith(Disposable parent) {
      expired.add(() -> Disposer.isDisposed(parent));
      return this;
    }

    public NonBlockingReadAction<T> expireWhen(BooleanSupplier condition) {
      expired.add(condition);
      return this;
    }

    public NonBlockingReadAction<T> finishOnUiThread(ModalityState modality, Consumer<? super T> consumer) {
      this.modality = modality;
      this.onUiThread = consumer;
      return this;
    }

    public void submit(Executor executor) {
      executor.execute(() -> {
        if (isExpired()) return;
        T result;
        try {
          result = task.call();
        }
        catch (Exception e) {
          throw new RuntimeException(e);
        }
        if (onUiThread != null) {
          ApplicationManager.getApplication().invokeLater(() -> {
            if (!isExpired()) onUiThread.accept(result);
          }, modality);
        }
      });
    }

    private boolean isExpired() {
      return expired.stream().anyMatch(BooleanSupplier::getAsBoolean);
    }
  }
}
