// The program's own usage-statistics session of one dialog flow: its logger, target, payload, type and input event.
package com.intellij.ide.statistics;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

public class Session {
  private final StatisticsEventLogger logger;
  private final EventTarget target;
  private final EventPayload payload;
  private final String type;
  private final FusInputEvent inputEvent;

  public Session(StatisticsEventLogger logger, long key, EventTarget target, EventPayload payload, String type,
                 FusInputEvent inputEvent) {
    this.logger = logger;
    this.target = target;
    this.payload = payload;
    this.type = type;
    this.inputEvent = inputEvent;
  }
}
