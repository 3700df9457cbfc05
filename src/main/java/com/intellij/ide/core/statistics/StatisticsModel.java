// The program's own usage-statistics kind of a dialog section (its constants are reached through hidden references).
package com.intellij.ide.core.statistics;

public enum StatisticsModel {
}
