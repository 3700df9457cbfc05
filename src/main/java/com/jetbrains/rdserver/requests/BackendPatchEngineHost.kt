/*
 * Gives each client application session one patch engine and one coroutine scope, both reached
 * through the session's service container.
 */
package com.jetbrains.rdserver.requests

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rdserver.core.BackendClientAppSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A client session's patch engine and the scope its work runs in (a service of the session). */
@Service
class BackendPatchEngineHost(val session: ClientAppSession) : Disposable {
  /**
   * The supervisor job keeps one failed task from cancelling the others; dispose cancels them all.
   */
  val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  val engine: RdPatchEngine = RdPatchEngine()

  override fun dispose() = scope.cancel()

  companion object {
    // Throws unless the session is a BackendClientAppSession that provides this service.
    fun getInstance(session: ClientAppSession): BackendPatchEngineHost =
      (session as BackendClientAppSession).getService(BackendPatchEngineHost::class.java)!!
  }
}

fun ClientAppSession.getEngine(): RdPatchEngine = BackendPatchEngineHost.getInstance(this).engine
