// The program's own kind of dialog section: a marked model section (a type only here).
package com.intellij.ide.core.dialog.actionrun;

public interface ModelMarker {
}
