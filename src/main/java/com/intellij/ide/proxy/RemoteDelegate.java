// The program's own channel of a remote project session to one project: its server and client sides.
package com.intellij.ide.proxy;

import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.dialog.ActionSource;
import com.intellij.ide.dialog.DetailedDescriptor;
import com.intellij.ide.licensing.PluginContext;
import com.intellij.ide.licensing.ProjectContext;

/**
 * Implements ActionSource by holding a session, a name, a project, server and client handlers, a
 * plugin context and a message, each final and set once.
 */
public class RemoteDelegate implements ActionSource {
  private final RemoteProjectSession session;
  private final String name;
  private final ProjectContext project;
  private final ActionHandler serverHandler;
  private final DetailedDescriptor clientHandler;
  private final PluginContext context;
  private final String message;

  /**
   * The long argument is accepted and not stored. Every other argument is assigned to the field of
   * the same role, with no null checks.
   */
  public RemoteDelegate(RemoteProjectSession session, String name, long key, ProjectContext project,
                        ActionHandler serverHandler, DetailedDescriptor clientHandler, PluginContext context,
                        String message) {
    this.session = session;
    this.name = name;
    this.project = project;
    this.serverHandler = serverHandler;
    this.clientHandler = clientHandler;
    this.context = context;
    this.message = message;
  }
}
