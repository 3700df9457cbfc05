// Stand-in for the host platform: the client sessions of a project; this host has no remote clients, so no guest sessions.
package com.intellij.openapi.client;

import com.intellij.openapi.project.Project;

import java.util.List;

public final class ClientSessionsManager {
  private ClientSessionsManager() {
  }

  public static List<ClientProjectSession> getProjectSessions(Project project, ClientKind kind) {
    return List.of();
  }
}
