// Stand-in for the host platform: runs requests after a delay on the Swing event thread until its parent is disposed.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.Disposer;

import javax.swing.SwingUtilities;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Alarm implements Disposable {
  private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread thread = new Thread(r, "Alarm");
    thread.setDaemon(true);
    return thread;
  });

  private volatile boolean disposed;

  public Alarm(Disposable parentDisposable) {
    Disposer.register(parentDisposable, this);
  }

  /**
   * The modality state is ignored in this stub, unlike the platform Alarm, which runs the request
   * only once that modality allows it.
   */
  public void addRequest(Runnable request, int delayMillis, ModalityState modalityState) {
    if (disposed) return;
    TIMER.schedule(() -> SwingUtilities.invokeLater(() -> {
      if (!disposed) request.run();
    }), delayMillis, TimeUnit.MILLISECONDS);
  }

  public boolean isDisposed() {
    return disposed;
  }

  @Override
  public void dispose() {
    disposed = true;
  }

  public void addRequest(Runnable request, int delayMillis) {
    addRequest(request, delayMillis, null);
  }
}
