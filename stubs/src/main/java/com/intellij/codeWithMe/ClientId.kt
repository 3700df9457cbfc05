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

    /** Makes [clientId] the current client of this thread; answers the one it replaces. */
    internal fun swapCurrent(clientId: ClientId?): ClientId? = currentId.get().also { currentId.set(clientId) }

    /** The client the current code works for. */
    @JvmStatic
    val currentOrNull: ClientId?
      get() = current

    /** A coroutine context in which the code runs as the current client. */
    @JvmStatic
    fun coroutineContext(): kotlin.coroutines.CoroutineContext = ClientIdElement(current)

    private class ClientIdElement(private val id: ClientId) : kotlinx.coroutines.ThreadContextElement<ClientId?> {
      companion object Key : kotlin.coroutines.CoroutineContext.Key<ClientIdElement>

      override val key: kotlin.coroutines.CoroutineContext.Key<*>
        get() = Key

      override fun updateThreadContext(context: kotlin.coroutines.CoroutineContext): ClientId? =
        currentId.get().also { currentId.set(id) }

      override fun restoreThreadContext(context: kotlin.coroutines.CoroutineContext, oldState: ClientId?) = currentId.set(oldState)
    }
  }
}
