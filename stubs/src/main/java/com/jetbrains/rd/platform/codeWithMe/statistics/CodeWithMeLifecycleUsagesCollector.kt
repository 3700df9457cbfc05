// Stand-in for the host platform: usage statistics of collaboration sessions (not collected; the events are logged at debug level).
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    private val LOG = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

    fun onCwmGuestConnected(sessionId: String, clientId: ClientId, guestCount: Int, permissions: Any?, transport: Any?, remoteDevHost: Boolean) {
      LOG.debug("guest connected: $sessionId $clientId $guestCount $permissions $transport $remoteDevHost")
    }

    fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, guestCount: Int, durationMinutes: Int) {
      LOG.debug("guest disconnected: $sessionId $clientId $guestCount $durationMinutes")
    }
  }
}
