package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.BackendClientAppSession
import java.util.concurrent.CopyOnWriteArrayList

/** Reasons to hold back sending markup to a client (a service of the session). */
@Service
class BackendMarkupSuppressors(val session: ClientAppSession) {
  /** Holds back all of the session's markup. */
  val globalSuppressor: MarkupSuppressor = MarkupSuppressor()

  companion object {
    fun getInstance(session: ClientAppSession): BackendMarkupSuppressors =
      (session as BackendClientAppSession).getService(BackendMarkupSuppressors::class.java)!!
  }
}

/** Suppressed while any reason given to [suppress] lasts. */
class MarkupSuppressor {
  private val reasons = CopyOnWriteArrayList<String>()

  val isSuppressed: Boolean
    get() = reasons.isNotEmpty()

  /** Suppresses for [reason] while [lifetime] lives. */
  fun suppress(lifetime: Lifetime, reason: String) {
    lifetime.bracketIfAlive({ reasons.add(reason) }, { reasons.remove(reason) })
  }
}
