// Stand-in for the host platform: the kinds of client sessions.
package com.intellij.openapi.client;

public enum ClientKind {
  LOCAL, CONTROLLER, GUEST, REMOTE, ALL;

  /** Whether [session] is a client of this kind. */
  public boolean matches(ClientAppSession session) {
    return switch (this) {
      case LOCAL -> session.isLocal();
      case CONTROLLER -> session.isController();
      case GUEST -> !session.isLocal() && !session.isController();
      case REMOTE -> !session.isLocal();
      case ALL -> true;
    };
  }
}
