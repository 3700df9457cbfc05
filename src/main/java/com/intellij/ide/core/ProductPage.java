/*
 * Contract for a page that serves a project context: creating a session handle, deciding whether
 * it is enabled, applying and disposing state, attaching a load failure, and supplying items and
 * strings for display. ErrorReportDialogs implements it with a default that has no session and
 * returns null, false or empty results.
 */
package com.intellij.ide.core;

import java.util.List;

import com.intellij.ide.core.proxy.ModelLoadException;
import com.intellij.ide.dialog.HostInfo;
import com.intellij.view.presentation.Presentation2;

public interface ProductPage {
  SessionHandle createSession(ProjectContext context, boolean writeLock, boolean computeUnderWriteLock, long key);

  boolean isEnabled(long key, ProjectContext context, boolean host, boolean flag);

  void applyState(ProjectContext context, boolean loadModules, long key, boolean message);

  void dispose(ProjectContext context, long key);

  void attach(ProjectContext context, ModelLoadException failure, long key);

  List collectItems(ProjectContext context, long key, Presentation2 presentation);

  String describe(long key, ProjectContext context, boolean loadModules);

  String formatLabel(char keyHigh, ProjectContext context, boolean create, char keyMiddle, int keyLow);

  String getTitle(ProjectContext context, long key, boolean decorated);

  String getName(long key, ProjectContext context, boolean flag);

  String getPath(ProjectContext context, long key, boolean decorated);

  HostInfo getHost(long key);

  String getMessage(char keyHigh, char keyMiddle, ProjectContext context, int keyLow);

  String getDefaultMessage(ProjectContext context, long key);

  String getSummary(char keyHigh, ProjectContext context, char keyMiddle, int keyLow);

  /**
   * Maps an association string for a context; the ErrorReportDialogs implementation hands the
   * association back unchanged.
   */
  String resolve(ProjectContext context, String association, long key);

  String lookup(long key, String name);
}
