// Stand-in for the host platform: a usage-statistics event id; statistics are not collected, so logging drops the event.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

public class VarargEventId {
  public void log(List<?> data) {
  }
}
