/*
 * A ClientException for the session-not-found case that passes ClientEnvironment.SESSION_NOT_FOUND
 * to its base and reports either the caller's message or a bundle message.
 */
package com.jetbrains.thinclient.error

import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.connection.ClientEnvironment

@Suppress("SerializableHasSerializationMethods")
class SessionNotFoundException(customMessage: String? = null) : ClientException(
  ClientEnvironment.SESSION_NOT_FOUND) {
  private val defaultMessage = @Suppress("DialogTitleCapitalization","DialogMessageUnbalancedSingleQuote") PlatformFrontendSplitBundle.message("")
  /**
   * Only a null customMessage falls back to the bundle text; an empty string is kept as given.
   */
  private val resolvedMessage = customMessage ?: defaultMessage
  override val messageText: String
    get() = resolvedMessage
  /**
   * Delegating to messageText keeps message and messageText identical.
   */
  override val message: String
    get() = messageText
}
