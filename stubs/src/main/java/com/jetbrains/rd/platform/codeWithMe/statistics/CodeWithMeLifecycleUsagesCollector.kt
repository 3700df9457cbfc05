// Stand-in for the host platform: usage statistics of collaboration sessions (not collected; the events are logged at debug level).
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger

object CodeWithMeLifecycleUsagesCollector {
  /**
   * These methods only write a debug log line; the platform's collector records each call as a
   * usage-statistics event.
   */
  object CodeWithMeLifecycleLogger {
    private val LOG = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

    fun onCwmGuestConnected(sessionId: String, clientId: ClientId, guestCount: Int, permissions: Any?, transport: Any?, remoteDevHost: Boolean) {
      LOG.debug("guest connected: $sessionId $clientId $guestCount $permissions $transport $remoteDevHost")
    }

    fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, guestCount: Int, durationMinutes: Int) {
      LOG.debug("guest disconnected: $sessionId $clientId $guestCount $durationMinutes")
    }

    fun onConnectionFailed(connectionKind: Any?, pingDirect: Int, pingUiThread: Int) {
      LOG.debug("connection failed: $connectionKind $pingDirect $pingUiThread")
    }

    fun onReconnectionSucceeded(connectionKind: Any?, automatic: Boolean, transportKind: Any?, pingDirect: Int, pingUiThread: Int,
                                durationMs: Long, parameters: Any?, flowType: Any?) {
      LOG.debug("reconnected: $connectionKind $automatic $transportKind $pingDirect $pingUiThread $durationMs $parameters $flowType")
    }

    fun onReconnectionFailed(connectionKind: Any?, automatic: Boolean, transportKind: Any?, pingDirect: Int, pingUiThread: Int) {
      LOG.debug("reconnection failed: $connectionKind $automatic $transportKind $pingDirect $pingUiThread")
    }
  }
}
