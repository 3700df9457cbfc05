package com.intellij.ide.actionrun;

public interface SettingsSyncListener extends com.intellij.ide.license.ui.model.SettingsModel {
}
