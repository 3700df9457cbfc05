package com.jetbrains.codeWithMe.model

/** Asks a client's ssh agent for its identities, for the process [requesterProcess] (null when unknown). */
class RequestIdentitiesArg(val requesterProcess: SshRequesterProcessInfo?)

/** Asks a client's ssh agent to sign [data] with the key [publicKey], for the process [requesterProcess]. */
class SignRequestArg(
  val publicKey: ByteArray,
  val data: ByteArray,
  val flags: UInt,
  val requesterProcess: SshRequesterProcessInfo?,
  val comment: String?,
)

/** A client's answer to a sign request. */
sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()
