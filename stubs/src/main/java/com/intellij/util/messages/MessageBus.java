// Stand-in for the host platform: the message bus of an application or project.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;

public interface MessageBus {
  /** A publisher whose calls reach every subscriber of the topic, declared listeners included. */
  <L> L syncPublisher(Topic<L> topic);

  MessageBusConnection connect();

  MessageBusConnection connect(Disposable parentDisposable);
}
