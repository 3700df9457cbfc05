// The program's own usage-statistics item of a dialog action (its constants are reached through hidden references).
package com.intellij.ide.core.statistics;

public enum StatisticsItem {
}
