// The program's own handle of a section binding (a type only here).
package com.intellij.ide.actionrun;

public interface Disposable2 {
}
