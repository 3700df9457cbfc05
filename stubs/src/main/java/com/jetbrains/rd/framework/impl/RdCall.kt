// Stand-in for the rd reactive library: a call whose handler, set by the answering side, carries its result to the caller.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** A result that a handler gives at once or later. */
class RdTask<T> {
  private val result = CompletableDeferred<T>()

  fun set(value: T) {
    result.complete(value)
  }

  /** Ends the task with [outcome]: its value, or its failure, which the caller's await throws. */
  fun complete(outcome: Result<T>) {
    outcome.fold({ result.complete(it) }, { result.completeExceptionally(it) })
  }

  suspend fun await(): T = result.await()

  companion object {
    fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().also { it.set(value) }
  }
}

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  /** Answers each call with [handler]. */
  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  /** Answers each call with [handler], run on [handlerScheduler] when given ([cancellationScheduler] is not needed in process). */
  @Suppress("UNUSED_PARAMETER")
  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    if (handlerScheduler == null) {
      set(handler)
      return
    }
    set { lifetime, request ->
      RdTask<TRes>().also { task ->
        handlerScheduler.queue {
          val answer = handler(lifetime, request)
          lifetime.coroutineScope.launch { task.set(answer.await()) }
        }
      }
    }
  }

  /** Answers each call with the suspending [handler], run in [scope]; a failure of the handler fails the call. */
  fun setSuspend(scope: CoroutineScope, handler: suspend (Lifetime, TReq) -> TRes) = set { lifetime, request ->
    RdTask<TRes>().also { task -> scope.launch { task.complete(runCatching { handler(lifetime, request) }) } }
  }

  /** Answers each call with [handler]; the stand-in has no schedulers, so [scheduler] is not used. */
  fun set(scheduler: Any?, handler: (Lifetime, TReq) -> RdTask<TRes>) = set(handler)

  suspend fun startSuspending(request: TReq): TRes = startSuspending(Lifetime.Eternal, request)

  /** Calls the handler and waits for its result; fails when no handler answers or [lifetime] has ended. */
  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes {
    val handler = handler ?: throw IllegalStateException("no handler answers this call")
    if (!lifetime.isAlive) throw CancellationException("the call's lifetime has ended")
    return handler(lifetime, request).await()
  }
}
