package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.messages.Topic

/** How far the user's consent reaches. */
enum class ProvideAccessType { AllowForSession, AllowForThisRequest }

/** Which agent answers: the user's local agent, or an isolated one holding a specified key. */
enum class ForwardingType { SpecifiedKey, LocalAgent }

/**
 * The agent to forward to. The user types [keyPath] ([filePath]); [autodetectedKeyPath] is the default key found
 * on this machine; [resolvedKeyPath] is the typed path, else the detected one.
 */
class ConnectionParams {
  var forwardingType: ForwardingType = ForwardingType.LocalAgent
  var keyPath: String = ""
  var autodetectedKeyPath: String? = null

  val filePath: String
    get() = keyPath

  val resolvedKeyPath: String
    get() = keyPath.ifBlank { autodetectedKeyPath.orEmpty() }

  override fun toString(): String = "ConnectionParams($forwardingType, keyPath=$keyPath, autodetected=$autodetectedKeyPath)"
}

/** Told when the user turns SSH agent forwarding on or off. */
interface SshAgentForwardingSettingsListener {
  fun forwardingEnabledChanged(enabled: Boolean)

  companion object {
    @JvmField
    val TOPIC: Topic<SshAgentForwardingSettingsListener> =
      Topic.create("SSH agent forwarding settings", SshAgentForwardingSettingsListener::class.java)
  }
}
