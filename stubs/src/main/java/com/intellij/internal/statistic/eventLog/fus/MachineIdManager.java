// Stand-in for the host platform: the anonymised machine id; this host has none, so it answers null.
package com.intellij.internal.statistic.eventLog.fus;

public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  private MachineIdManager() {}

  public String getAnonymizedMachineId(String salt) {
    return null;
  }
}
