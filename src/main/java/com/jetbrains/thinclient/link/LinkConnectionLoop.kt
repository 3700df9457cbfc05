package com.jetbrains.thinclient.link

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.fingerprint.ConnectionSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job
import java.net.URI
import kotlin.jvm.internal.Ref

/** What the user asks of the link handler. */
sealed interface Request

/** The statistics flow type of connections opened from a link. */
const val remDevLinkFlowType: String = "link"

/** Arguments of a connection started from a link. */
data class ConnectionFlowArguments(val userName: String, val uri: URI)

/** Handles the link requests of [userName] one after another until [terminate]. */
class LinkConnectionLoop(val userName: String, private val requests: Flow<Request>) {
  @Volatile
  private var loopJob: Job? = null

  suspend fun run() {
    coroutineScope {
      loopJob = coroutineContext.job
      requests.collect(ConnectionTracker(Ref.ObjectRef(), Ref.ObjectRef(), this@LinkConnectionLoop, this))
    }
  }

  fun terminate() {
    loopJob?.cancel()
  }

  /** A running connection: where it connects to, and its job. */
  class ConnectionProcess(val urlFlow: MutableStateFlow<ConnectionInfo>, val job: Job)

  /** Open [url], or point the running connection at it. */
  data class NewConnection(val url: URI) : Request

  /** End the running connection. */
  object Disconnect : Request

  companion object {
    val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
  }
}

/** Runs [session] for the link loop; a failure other than cancellation ends the loop. */
internal suspend fun runTrackedConnection(loop: LinkConnectionLoop, urlFlow: MutableStateFlow<ConnectionInfo>, session: ConnectionSession): Nothing {
  try {
    session.connect(urlFlow, loop.userName)
  }
  catch (e: CancellationException) {
    throw e
  }
  catch (e: Throwable) {
    LinkConnectionLoop.logger.warn("connection to ${urlFlow.value.uri} failed", e)
    loop.terminate()
    throw e
  }
}
