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
}
