// The program's own flag holder read by StatisticsEventLogger's guards; its id is set (non-null) on the normal path.
package com.intellij.ide.statistics;

final class EventLogUtil {
  private static volatile String sessionId = "";

  private EventLogUtil() {}

  static String sessionId() {
    return sessionId;
  }

  static void setSessionId(String id) {
    sessionId = id;
  }
}
