// Stand-in for the host platform: the sessions of connected clients, each registered until its disposable ends; a session that holds services (ClientSessionContainer) starts them when registered and ends them with it.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClientSessionsManager {
  private static final List<ClientAppSession> appSessions = new CopyOnWriteArrayList<>();
  private static final List<ClientProjectSession> projectSessions = new CopyOnWriteArrayList<>();

  private ClientSessionsManager() {
  }

  public static void registerSession(Disposable disposable, ClientAppSession session) {
    appSessions.add(session);
    Disposer.register(disposable, () -> appSessions.remove(session));
    start(disposable, session);
  }

  public static void registerSession(Disposable disposable, ClientProjectSession session) {
    projectSessions.add(session);
    Disposer.register(disposable, () -> projectSessions.remove(session));
    start(disposable, session);
  }

  private static void start(Disposable disposable, Object session) {
    if (session instanceof ClientSessionContainer container) {
      Disposer.register(disposable, container);
      container.createServices();
    }
  }

  public static List<ClientAppSession> getAppSessions() {
    return List.copyOf(appSessions);
  }

  /**
   * Only sessions registered here are searched, so the local id gives null unless a session for it
   * was registered; in the platform, the local session is always registered.
   */
  public static ClientAppSession getAppSession(ClientId clientId) {
    for (ClientAppSession session : appSessions) {
      if (session.getClientId().equals(clientId)) return session;
    }
    return null;
  }

  public static ClientProjectSession getProjectSession(Project project, ClientId clientId) {
    for (ClientProjectSession session : projectSessions) {
      if (session.getProject() == project && session.getClientId().equals(clientId)) return session;
    }
    return null;
  }

  public static List<ClientProjectSession> getProjectSessions(Project project, ClientKind kind) {
    return projectSessions.stream().filter(session -> session.getProject() == project && kind.matches(session.getAppSession())).toList();
  }
}
