package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.A.h.i.TransportCandidate
import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

/** The transports to try for a connection; [h] lists them, the preferred one first. */
class PreparedConnection(private val candidates: List<TransportCandidate>) {
  fun h(): List<TransportCandidate> = candidates
}

/** One candidate per transport type to [info]'s host, [preferred] (if any) first, each living within [lifetime]. */
internal fun prepareConnection(lifetime: Lifetime, info: ConnectionInfo, preferred: TransportType?): PreparedConnection {
  val types = listOfNotNull(preferred) + TransportType.entries.filter { it != preferred }
  return PreparedConnection(types.map { TransportCandidate("$it ${info.uri.host}", it, lifetime.createNested()) })
}
