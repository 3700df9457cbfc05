// The program's own builder of a usage-statistics event's data (its members are reached through hidden references).
package com.intellij.ide.statistics;

public class EventDataBuilder {
}
