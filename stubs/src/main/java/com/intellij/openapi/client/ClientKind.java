// Stand-in for the host platform: the kinds of client sessions.
package com.intellij.openapi.client;

public enum ClientKind {
  LOCAL, CONTROLLER, GUEST, REMOTE, ALL
}
