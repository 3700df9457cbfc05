// Stand-in for the host platform: the application container and its event-thread dispatch.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;

import java.util.concurrent.Future;

public interface Application extends ComponentManager {
  void invokeLater(Runnable runnable);

  void invokeLater(Runnable runnable, ModalityState state);

  void invokeAndWait(Runnable runnable);

  boolean isDispatchThread();

  Future<?> executeOnPooledThread(Runnable action);

  boolean isHeadlessEnvironment();

  boolean isUnitTestMode();

  void exit(boolean force, boolean exitConfirmed, boolean restart);
}
