// Stand-in for the host's kernel: the current database snapshot, clocks and the transactor context element.
package fleet.kernel

import fleet.util.CompressedVectorClock
import kotlin.coroutines.CoroutineContext

/** A snapshot of the kernel database; [clientClock] is the client's vector clock, if it keeps one. */
class DB internal constructor(internal val clock: VectorClock?)

/** A vector clock of the kernel's replicas. */
class VectorClock(private val entries: Map<String, Long>) {
  fun compressed(): CompressedVectorClock = CompressedVectorClock(entries)
}

private val current = DB(null)

/** The database of the current context; this stand-in keeps no replicas, so it holds no client clock. */
fun db(): DB = current

/** The context element of the coroutine running a kernel transaction. */
interface Transactor : CoroutineContext.Element {
  companion object : CoroutineContext.Key<Transactor>
}

/** Waiting for a clock took longer than allowed. */
class TimedOutWaitingForClockException(message: String) : RuntimeException(message)

/** Suspends until the local replica has seen everything [this] clock names; a stand-in replica is always up to date. */
suspend fun CompressedVectorClock.await() {
}
