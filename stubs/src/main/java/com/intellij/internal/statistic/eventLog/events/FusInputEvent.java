// Stand-in for the host platform: the input event behind a usage-statistics event (a type only here).
package com.intellij.internal.statistic.eventLog.events;

public class FusInputEvent {
}
