package com.intellij.platform.split.connection.A.h.i

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CompletableDeferred

/** A transport to try, living within its own lifetime; [h] gives its handle, whose [Handle.d] closes it. */
class TransportCandidate(val name: String, val type: TransportType, private val lifetime: LifetimeDefinition) {
  val isOpen: Boolean
    get() = lifetime.isAlive

  fun h(): Handle = Handle()

  inner class Handle {
    fun d() = lifetime.terminate()
  }
}

/** Picks the transport of a connection attempt living in [lifetime]: [h] with candidates offers them, [h] with a lifetime waits for the pick. */
class O(private val lifetime: Lifetime) {
  private val offered = CompletableDeferred<List<TransportCandidate>>()

  fun h(candidates: List<TransportCandidate>) {
    offered.complete(candidates)
  }

  /** The first offered candidate; the others are closed. Fails when none was offered or [lifetime] has ended. */
  suspend fun h(lifetime: Lifetime): TransportCandidate {
    val candidates = offered.await()
    check(lifetime.isAlive && this.lifetime.isAlive) { "the connection attempt has ended" }
    val picked = candidates.firstOrNull() ?: error("no transport to connect with")
    candidates.drop(1).forEach { it.h().d() }
    return picked
  }
}
