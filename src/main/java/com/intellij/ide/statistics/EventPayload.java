// The program's own payload of a usage-statistics event (a type only here).
package com.intellij.ide.statistics;

public interface EventPayload {
}
