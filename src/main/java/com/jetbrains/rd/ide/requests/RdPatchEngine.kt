package com.jetbrains.rd.ide.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdPatchItem
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.CopyOnWriteArrayList

/** Gathers the changes sent to a client into sessions, one open at a time. */
class RdPatchEngine {
  @Volatile
  var currentSession: RdPatchSession? = null
    private set

  /** Adds steps to the open session. */
  val currentChangeScope: ChangeScope = ChangeScope()

  /** Opens a session named [name] that gathers steps until it is closed; [fromBackend] tells who started it. */
  fun openAccumulatingSession(fromBackend: Boolean, name: String, clientSession: ClientAppSession): RdPatchSessionPeer {
    val session = RdPatchSession(name, fromBackend, clientSession)
    currentSession = session
    return RdPatchSessionPeer(session)
  }

  /** Closes the open session (if any) as [name]; its steps are complete. */
  fun closeCurrentSession(name: String) {
    val session = currentSession ?: return
    currentSession = null
    session.complete(name)
  }

  inner class ChangeScope {
    fun pushChange(item: RdPatchItem) {
      (currentSession ?: throw IllegalStateException("no patch session is open")).items.add(item)
    }
  }
}

/** The steps of one change; [awaitCompleted] waits until it is closed. */
class RdPatchSession(val name: String, val fromBackend: Boolean, val clientSession: ClientAppSession) {
  val items: MutableList<RdPatchItem> = CopyOnWriteArrayList()

  @Volatile
  var closedAs: String? = null
    private set

  private val completed = CompletableDeferred<Unit>()

  internal fun complete(name: String) {
    closedAs = name
    completed.complete(Unit)
  }

  suspend fun awaitCompleted() = completed.await()
}

/** The opener's handle on a session. */
class RdPatchSessionPeer(val session: RdPatchSession)
