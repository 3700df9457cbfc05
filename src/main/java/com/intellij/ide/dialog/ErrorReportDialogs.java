/*
 * Implements the core and licensing ProductPage contracts with fixed answers: creating a session
 * yields null, isEnabled is false, collectItems is empty, the text and host accessors yield null,
 * state changes do nothing, and resolve echoes its input. No result depends on the context, key or
 * flags passed in, so any caller gets the same answers for every project.
 */
package com.intellij.ide.dialog;

import java.util.Collections;
import java.util.List;

import com.intellij.ide.about.Flags;
import com.intellij.ide.core.ProductPage;
import com.intellij.ide.core.ProjectContext;
import com.intellij.ide.core.SessionHandle;
import com.intellij.ide.core.proxy.ModelLoadException;
import com.intellij.view.presentation.Presentation2;

// The default page, used when no session owns a context: it has no session, nothing enabled and nothing to show. It is a page of both the core and the licensing pages.
public class ErrorReportDialogs implements ProductPage, com.intellij.ide.licensing.ProductPage {
  /**
   * Flags supplied by the creator and kept for the page's lifetime.
   */
  private final Flags flags;

  // The page of a project session, for the session owner's facts.
  public ErrorReportDialogs(Flags flags, long key) {
    this.flags = flags;
  }

  @Override
  public SessionHandle createSession(ProjectContext context, boolean writeLock, boolean computeUnderWriteLock, long key) {
    // No session is created, so callers must handle a null handle.
    return null;
  }

  @Override
  public boolean isEnabled(long key, ProjectContext context, boolean host, boolean flag) {
    // False for every context, host and flag combination passed in.
    return false;
  }

  /**
   * Nothing to apply, since this page keeps no per-context state.
   */
  @Override
  public void applyState(ProjectContext context, boolean loadModules, long key, boolean message) {
  }

  /**
   * No resources are held per context, so disposal releases nothing.
   */
  @Override
  public void dispose(ProjectContext context, long key) {
  }

  /**
   * The failure passed here is neither stored nor rethrown.
   */
  @Override
  public void attach(ProjectContext context, ModelLoadException failure, long key) {
  }

  @Override
  public List collectItems(ProjectContext context, long key, Presentation2 presentation) {
    // Returns the shared immutable empty list, so a caller that adds to the result gets
    // UnsupportedOperationException.
    return Collections.emptyList();
  }

  /**
   * This and the text accessors through getSummary return null, so callers must supply their own
   * fallback text.
   */
  @Override
  public String describe(long key, ProjectContext context, boolean loadModules) {
    return null;
  }

  @Override
  public String formatLabel(char keyHigh, ProjectContext context, boolean create, char keyMiddle, int keyLow) {
    return null;
  }

  @Override
  public String getTitle(ProjectContext context, long key, boolean decorated) {
    return null;
  }

  @Override
  public String getName(long key, ProjectContext context, boolean flag) {
    return null;
  }

  @Override
  public String getPath(ProjectContext context, long key, boolean decorated) {
    return null;
  }

  /**
   * No host is known, so callers receive null instead of a HostInfo.
   */
  @Override
  public HostInfo getHost(long key) {
    return null;
  }

  @Override
  public String getMessage(char keyHigh, char keyMiddle, ProjectContext context, int keyLow) {
    return null;
  }

  @Override
  public String getDefaultMessage(ProjectContext context, long key) {
    return null;
  }

  @Override
  public String getSummary(char keyHigh, ProjectContext context, char keyMiddle, int keyLow) {
    return null;
  }

  @Override
  public String resolve(ProjectContext context, String association, long key) {
    // Passes the association through: resolve(context, "x", 0) returns "x", and a null association
    // returns null.
    return association;
  }

  @Override
  public String lookup(long key, String name) {
    // Finds nothing for any name, returning null.
    return null;
  }
}
