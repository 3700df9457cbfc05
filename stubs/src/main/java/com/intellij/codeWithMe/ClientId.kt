// Stand-in for the host platform: the id of a client; the local one unless code runs for another.
package com.intellij.codeWithMe

data class ClientId(val value: String) {
  companion object {
    @JvmStatic
    val localId: ClientId = ClientId("Host")

    private val currentId = ThreadLocal<ClientId?>()

    @JvmStatic
    val current: ClientId
      get() = currentId.get() ?: localId

    /** Runs [action] as the client [clientId]. */
    @JvmStatic
    fun <T> withClientId(clientId: ClientId, action: () -> T): T {
      val previous = currentId.get()
      currentId.set(clientId)
      try {
        return action()
      }
      finally {
        currentId.set(previous)
      }
    }

    /** The client the current code works for. */
    @JvmStatic
    val currentOrNull: ClientId?
      get() = current
  }
}
