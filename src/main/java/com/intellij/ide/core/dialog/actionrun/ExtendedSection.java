// The program's own kind of dialog section: an extended section, classified by its descriptor's value (a type only here).
package com.intellij.ide.core.dialog.actionrun;

public interface ExtendedSection {
}
