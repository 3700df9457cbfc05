package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.components.service
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType

/** What the user chose in the last SSH agent request dialog. */
class AuthDialogState {
  var accessType: ProvideAccessType = ProvideAccessType.AllowForThisRequest
  val connectionParams: ConnectionParams = ConnectionParams()
}

/**
 * SSH agent forwarding settings (application service): whether forwarding is on, the last dialog's state, and the
 * parameters allowed for this session ([currentSessionParams], which are the [connectionParams] in force).
 */
class SshAgentForwardingSettings {
  @Volatile
  var forwardingEnabled: Boolean = true

  @Volatile
  var lastDialogAuthState: AuthDialogState? = null

  @Volatile
  var currentSessionParams: ConnectionParams? = null

  val connectionParams: ConnectionParams?
    get() = currentSessionParams

  companion object {
    fun getInstance(): SshAgentForwardingSettings = service()
  }
}
