package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.io.File
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import kotlin.io.path.exists

/** How `ssh-add` asks for a key's passphrase: the environment it runs with. */
class AskPassSupport(val environment: Map<String, String>)

/**
 * An SSH agent of the client's own, apart from the user's agent: it holds only the keys added here.
 * The agent (`ssh-agent`, from [agentDirectory] when that holds one, else from the path) starts on first use and listens on its own socket.
 */
class IsolatedSshAgentConnector private constructor(
  private val askPass: AskPassSupport,
  private val agentDirectory: () -> File,
) : Connector {
  private var agent: Process? = null
  private var socket: Path? = null

  override fun getName(): String = "isolated ssh-agent"

  override fun isAvailable(): Boolean = true

  fun clearKeys() = sshAdd("-D")

  fun addSshKey(key: File) = sshAdd(key.path)

  override fun query(buffer: Buffer) {
    SocketChannel.open(UnixDomainSocketAddress.of(startedSocket())).use { channel ->
      channel.write(ByteBuffer.wrap(buffer.buffer, 0, buffer.length))
      val length = ByteBuffer.allocate(4).also { readFully(channel, it) }.flip().int
      buffer.rewind()
      buffer.checkFreeSize(length)
      readFully(channel, ByteBuffer.wrap(buffer.buffer, 0, length))
    }
  }

  private fun readFully(channel: SocketChannel, target: ByteBuffer) {
    while (target.hasRemaining()) {
      if (channel.read(target) < 0) throw AgentProxyException("the isolated agent closed the connection")
    }
  }

  private fun tool(name: String): String =
    listOf(name, "$name.exe").map { File(agentDirectory(), it) }.firstOrNull { it.canExecute() }?.path ?: name

  @Synchronized
  private fun startedSocket(): Path {
    socket?.takeIf { agent?.isAlive == true }?.let { return it }
    val path = Files.createTempDirectory("ssh-agent").resolve("agent.sock")
    agent = ProcessBuilder(tool("ssh-agent"), "-D", "-a", path.toString()).redirectErrorStream(true).start()
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
    while (!path.exists()) {
      if (agent?.isAlive != true || System.nanoTime() > deadline) throw AgentProxyException("the isolated agent did not start")
      Thread.sleep(20)
    }
    socket = path
    return path
  }

  private fun sshAdd(argument: String) {
    val process = ProcessBuilder(tool("ssh-add"), argument).redirectErrorStream(true).apply {
      environment().putAll(askPass.environment)
      environment()["SSH_AUTH_SOCK"] = startedSocket().toString()
    }.start()
    val output = process.inputStream.bufferedReader().readText()
    if (process.waitFor() != 0) throw AgentProxyException("ssh-add $argument failed: $output")
  }

  companion object {
    /** ssh-add runs without a terminal, and this build has no passphrase prompt: it may not ask, so a key with a passphrase is refused. */
    fun createIdeaAskPassSupport(): AskPassSupport = AskPassSupport(mapOf("SSH_ASKPASS_REQUIRE" to "never"))

    fun createConnector(askPass: AskPassSupport, agentDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPass, agentDirectory)
  }
}
