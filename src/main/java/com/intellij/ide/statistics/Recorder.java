// The program's own event recorder of a StatisticsEventLogger.
package com.intellij.ide.statistics;

public class Recorder {
  private final StatisticsEventLogger logger;

  public Recorder(long key, StatisticsEventLogger logger) {
    this.logger = logger;
  }
}
