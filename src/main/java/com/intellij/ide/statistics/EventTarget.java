// The program's own target of a usage-statistics event (a type only here).
package com.intellij.ide.statistics;

public interface EventTarget {
}
