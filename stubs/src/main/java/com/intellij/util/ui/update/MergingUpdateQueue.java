// Stand-in for the host platform: runs queued updates after a quiet span, dropping those another queued update eats.
package com.intellij.util.ui.update;

import javax.swing.JComponent;
import javax.swing.Timer;
import java.util.ArrayList;
import java.util.List;

public class MergingUpdateQueue {
  public static final JComponent ANY_COMPONENT = new JComponent() {};

  private final List<Update> queued = new ArrayList<>();
  private final Timer timer;

  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, JComponent modalityStateComponent) {
    timer = new Timer(mergingTimeSpan, e -> flush());
    timer.setRepeats(false);
  }

  public void setMergingTimeSpan(int timeSpan) {
    timer.setInitialDelay(timeSpan);
  }

  /**
   * Updates with equal identity are both kept and both run here, while the platform's queue keeps
   * only the later one.
   */
  public void queue(Update update) {
    synchronized (queued) {
      for (Update other : queued) {
        if (other.canEat(update)) return;
      }
      queued.removeIf(update::canEat);
      queued.add(update);
    }
    timer.restart();
  }

  private void flush() {
    List<Update> toRun;
    synchronized (queued) {
      toRun = new ArrayList<>(queued);
      queued.clear();
    }
    toRun.forEach(Update::run);
  }
}
