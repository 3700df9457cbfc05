/*
 * Keeps one connection-info state flow per URI, created the first time that URI is asked for. It
 * also holds one supervisor scope on the default dispatcher and an active flag.
 */
package com.intellij.platform.split.connection.impl.services

import com.intellij.openapi.components.service
import com.jetbrains.thinclient.connection.ConnectionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URI
import java.util.concurrent.ConcurrentHashMap

/** The client's connections (application service): where each link connects to, their coroutine scope, and whether one is active. */
class ConnectionService {
  private val flows = ConcurrentHashMap<URI, MutableStateFlow<ConnectionInfo>>()
  /**
   * SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  @Volatile
  var isActive: Boolean = false
    private set

  /**
   * computeIfAbsent makes concurrent first calls for the same URI share a single flow.
   */
  fun connectionInfoFlow(uri: URI): StateFlow<ConnectionInfo> = flows.computeIfAbsent(uri) { MutableStateFlow(ConnectionInfo(it)) }

  fun scope(): CoroutineScope = scope

  fun setActive(active: Boolean) {
    isActive = active
  }

  companion object {
    fun getInstance(): ConnectionService = service()
  }
}
