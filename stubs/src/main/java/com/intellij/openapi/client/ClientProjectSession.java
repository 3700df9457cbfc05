// Stand-in for the host platform: a client's session with one project.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.project.Project;

public interface ClientProjectSession {
  Project getProject();

  ClientAppSession getAppSession();

  default ClientId getClientId() {
    return getAppSession().getClientId();
  }

  default boolean isLocal() {
    return getAppSession().isLocal();
  }

  default boolean isController() {
    return getAppSession().isController();
  }
}
