// Stand-in for the host platform: the event queue; an event dispatched by code goes to its component on the event thread.
package com.intellij.ide;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;

public final class IdeEventQueue {
  private static final IdeEventQueue INSTANCE = new IdeEventQueue();

  public static IdeEventQueue getInstance() {
    return INSTANCE;
  }

  public void dispatchEvent(AWTEvent event) {
    Runnable dispatch = () -> {
      if (event.getSource() instanceof Component component) component.dispatchEvent(event);
    };
    if (EventQueue.isDispatchThread()) dispatch.run();
    else EventQueue.invokeLater(dispatch);
  }
}
