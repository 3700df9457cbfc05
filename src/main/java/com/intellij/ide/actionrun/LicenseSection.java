/*
 * Declares what this section offers: getting an ActionRegistry value for a long key, writing and
 * reading values against an AppInfo, and creating Disposable2 bindings from handler functions. The
 * four createBinding overloads differ only in their parameter lists, so the argument types decide
 * which one a call reaches.
 */
package com.intellij.ide.actionrun;

import com.intellij.ide.dialog.ActionRegistry;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

public interface LicenseSection {
  ActionRegistry invokeMethod(long key);

  void setValue(AppInfo modelBank, Object row, long key);

  Object getValue(AppInfo modelBank, char hint, char classId, int slot);

  Disposable2 createBinding(char hint, AppInfo definition, AppInfo service, char classId, int slot, Function handler);

  Disposable2 createBinding(AppInfo model, AppInfo context, AppInfo state, BiFunction disposer, long key);

  Disposable2 createBinding(char hint, AppInfo subscriber, char classId, Consumer handler, int slot);

  Disposable2 createBinding(char hint, AppInfo definition, char classId, AppInfo service, Consumer handler, int slot);
}
