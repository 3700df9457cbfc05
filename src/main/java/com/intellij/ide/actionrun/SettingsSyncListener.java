/*
 * Settings model with two callbacks: applyState, for a participant entry and its selected flag,
 * and applyOption.
 */
package com.intellij.ide.actionrun;

public interface SettingsSyncListener extends com.intellij.ide.license.ui.model.SettingsModel {
  void applyState(ParticipantEntry entry, char keyHigh, boolean selected, char keyMiddle, int keyLow);

  void applyOption(char keyHigh, char keyMiddle, int keyLow);
}
