// Stand-in for the host platform: the client sessions of the application; this host has its local session only.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.application.Application;

public final class ClientSessionsUtil {
  private static final ClientAppSession LOCAL = new ClientAppSession() {
    @Override
    public ClientId getClientId() {
      return ClientId.getLocalId();
    }

    @Override
    public boolean isLocal() {
      return true;
    }

    @Override
    public boolean isController() {
      return true;
    }
  };

  private ClientSessionsUtil() {
  }

  public static ClientAppSession getCurrentSession(Application application) {
    return LOCAL;
  }

  /** Calls [action] for each application session of the kind [kind]: the local one and those registered with ClientSessionsManager. */
  public static void forEachSession(Application application, ClientKind kind, java.util.function.Consumer<ClientAppSession> action) {
    java.util.List<ClientAppSession> sessions = new java.util.ArrayList<>();
    sessions.add(LOCAL);
    sessions.addAll(ClientSessionsManager.getAppSessions());
    for (ClientAppSession session : sessions) {
      if (kind.matches(session)) action.accept(session);
    }
  }
}
