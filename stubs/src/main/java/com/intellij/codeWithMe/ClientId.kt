// Stand-in for the host platform: the id of a client of the application (the local one, or a remote guest).
package com.intellij.codeWithMe

class ClientId(val value: String) {
  override fun equals(other: Any?): Boolean = other is ClientId && other.value == value

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = value

  companion object {
    /** The id of the local client (the host's own). */
    @JvmField
    val localId: ClientId = ClientId("Host")

    /** The client the current code works for; this host has its local client only. */
    val currentOrNull: ClientId?
      get() = localId
  }
}
