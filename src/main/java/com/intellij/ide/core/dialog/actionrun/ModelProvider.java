// The program's own kind of dialog section: a section that provides the dialog's model (a type only here).
package com.intellij.ide.core.dialog.actionrun;

public interface ModelProvider {
}
