package com.jetbrains.rdclient.requests

import com.jetbrains.rdclient.client.FrontendAppSession
import java.util.WeakHashMap

/** The queue of a frontend session's asynchronous requests to the backend; [lastQueuedRequest] is -1 while none was queued. */
class FrontendAsyncRequestExecutor private constructor() {
  @Volatile
  var lastQueuedRequest: Long = -1L
    private set

  companion object {
    private val executors = WeakHashMap<FrontendAppSession, FrontendAsyncRequestExecutor>()

    fun getInstance(session: FrontendAppSession): FrontendAsyncRequestExecutor =
      synchronized(executors) { executors.getOrPut(session) { FrontendAsyncRequestExecutor() } }
  }
}
