package com.intellij.platform.split.connection.impl.remote

import com.intellij.platform.split.connection.impl.ProjectConnection

/** A connection to a remote client; its [endpoint] knows about the client, once it has said hello. */
interface RemoteProjectConnection : ProjectConnection {
  fun endpoint(): Endpoint?

  interface Endpoint {
    fun clientInfo(): Any?
  }
}
