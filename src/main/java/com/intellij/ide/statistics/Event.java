// The program's own details of a logged action (a type only here).
package com.intellij.ide.statistics;

public interface Event {
}
