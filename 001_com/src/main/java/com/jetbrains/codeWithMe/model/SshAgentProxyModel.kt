package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** The process on the backend that asks the SSH agent: its pid, executable, process tree (if known) and command line. */
data class SshRequesterProcessInfo(val pid: Int, val executable: String, val processTree: String?, val fullCommandLine: String)

/** One key the agent holds: its public key and comment. */
class SshKeyIdentity(val publicKey: ByteArray, val comment: ByteArray) {
  operator fun component1(): ByteArray = publicKey

  operator fun component2(): ByteArray = comment
}

class RequestIdentitiesArg(val requesterProcess: SshRequesterProcessInfo?)

/** A request to sign [data] with the key of [publicKey]. */
class SignRequestArg(
  val publicKey: ByteArray,
  val data: ByteArray,
  val flags: UInt,
  val requesterProcess: SshRequesterProcessInfo?,
  val extension: String?,
)

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()

/** The backend's SSH agent forwarded to the client: whether forwarding is on, and the agent requests the client answers. */
class SshAgentProxyModel {
  val enabled: IProperty<Boolean> = Property(false)
  val requestIdentities = RdCall<RequestIdentitiesArg, List<SshKeyIdentity>>()
  val signRequest = RdCall<SignRequestArg, SignRequestResult>()
}

val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = getOrCreateExtension(SshAgentProxyModel::class) { SshAgentProxyModel() }
