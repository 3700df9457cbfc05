// The program's own kind of dialog section: a section holding a session, classified by its descriptor's value (a type only here).
package com.intellij.ide.core.dialog.actionrun;

public interface SessionHolder {
}
