// The program's own the target of a usage-statistics event (a type only here).
package com.intellij.ide.statistics;

public interface EventTarget {
}
