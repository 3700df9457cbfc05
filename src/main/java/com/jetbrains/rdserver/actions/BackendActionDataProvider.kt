package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot

/** Adds data for a client's action run on the backend, from what the client sent (the session, the selection). */
interface BackendActionDataProvider {
  fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot)

  companion object {
    const val EP_NAME: String = "com.jetbrains.rdserver.backendActionDataProvider"
  }
}
