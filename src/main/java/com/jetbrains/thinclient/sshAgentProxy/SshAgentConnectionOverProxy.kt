/*
 * Bridges agent requests to a local SSH agent reached through a jsch AgentProxy. Identity listings
 * are copied into SshKeyIdentity values as blob and comment. Sign requests pass the key and data
 * on unchanged, and the proxy's byte array is wrapped into a success or failure result.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshKeyIdentity

/** Answers agent requests through a local agent reached by [proxy]. */
class SshAgentConnectionOverProxy(private val proxy: AgentProxy) : SshAgentConnection {
  /**
   * arg is not read; each call asks the proxy afresh, so the list reflects the keys the agent
   * holds at that moment.
   */
  override fun requestIdentities(arg: RequestIdentitiesArg): List<SshKeyIdentity> =
    proxy.identities.map { SshKeyIdentity(it.blob, it.comment) }

  /** The agent's signature; an empty or missing one is a failure. */
  override fun sign(arg: SignRequestArg): SignRequestResult {
    val signature = proxy.sign(arg.publicKey, arg.data)
    return if (signature == null || signature.isEmpty()) FailureSignRequestResult() else SuccessSignRequestResult(signature)
  }
}
