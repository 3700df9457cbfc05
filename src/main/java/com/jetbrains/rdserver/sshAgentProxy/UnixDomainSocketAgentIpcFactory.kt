/*
 * Provides endpoints as Unix domain sockets. Open binds a server channel to the key's path, and
 * each accept hands out the streams of one accepted connection. Close shuts the server, while
 * cleanup deletes the socket file, which closing leaves in place.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

/** Endpoints as Unix domain sockets; a key is the socket's path in the temporary folder. */
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  /**
   * Gives a path such as /tmp/agent-1a2b3c4d.sock, built from the first eight characters of a
   * random UUID.
   */
  override fun generateKey(): String =
    Path.of(System.getProperty("java.io.tmpdir"), "agent-" + UUID.randomUUID().toString().take(8) + ".sock").toString()

  override fun create(key: String): SshAgentIpc = UnixDomainSocketAgentIpc(key)
}

private class UnixDomainSocketAgentIpc(override val key: String) : SshAgentIpc {
  @Volatile
  private var server: ServerSocketChannel? = null

  override val isOpen: Boolean
    get() = server?.isOpen == true

  override val requesterProcessInfo: SshRequesterProcessInfo? = null

  override fun open() {
    server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).apply {
      // A failed bind, such as on a path that already exists, closes the fresh channel before the
      // error is rethrown.
      try { bind(UnixDomainSocketAddress.of(key)) } catch (e: Throwable) { close(); throw e }
    }
  }

  override fun accept(): SshAgentIpc.Streams {
    val channel = (server ?: throw java.nio.channels.ClosedChannelException()).accept()
    return SshAgentIpc.Streams(Channels.newInputStream(channel), Channels.newOutputStream(channel)) { channel.close() }
  }

  override fun close() {
    server?.close()
  }

  override fun cleanup() {
    Files.deleteIfExists(Path.of(key))
  }
}
