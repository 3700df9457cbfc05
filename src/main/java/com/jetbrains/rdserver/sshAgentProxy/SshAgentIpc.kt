package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** Makes the local endpoints ssh clients reach an agent through, each named by a key. */
interface SshAgentIpcFactory {
  /** Whether an endpoint named [key] exists already. */
  fun exists(key: String): Boolean

  /** A fresh key no endpoint has. */
  fun generateKey(): String

  fun create(key: String): SshAgentIpc
}

/** A local endpoint that accepts ssh clients one at a time. */
interface SshAgentIpc : Closeable {
  val key: String

  val isOpen: Boolean

  /** What is known of the process of the client accepted last, or null. */
  val requesterProcessInfo: SshRequesterProcessInfo?

  @Throws(IOException::class)
  fun open()

  /** Waits for the next client; throws a ClosedChannelException once the endpoint is closed. */
  @Throws(IOException::class)
  fun accept(): Streams

  /** Removes what the endpoint left behind. */
  fun cleanup()

  /** The two directions of one accepted client. */
  class Streams(val inputStream: InputStream, val outputStream: OutputStream, private val onClose: () -> Unit) : Closeable {
    override fun close() = onClose()
  }
}
