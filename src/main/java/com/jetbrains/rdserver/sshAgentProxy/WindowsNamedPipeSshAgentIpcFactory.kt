/*
 * Provides endpoints as Windows named pipes driven through JNA. Open only raises a flag, and each
 * accept creates a new instance of the pipe and waits for a client to connect to it. Close lowers
 * the flag and connects to the pipe itself, so a waiting accept wakes, sees the flag down and
 * throws ClosedChannelException. The returned streams read and write the instance's handle, and
 * closing them disconnects and closes it.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.sun.jna.platform.win32.Kernel32
import com.sun.jna.platform.win32.WinBase
import com.sun.jna.platform.win32.WinNT
import com.sun.jna.ptr.IntByReference
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.ClosedChannelException
import java.util.UUID

/** Endpoints as Windows named pipes; a key is the pipe's name. */
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = File(key).exists()

  /**
   * Gives a name such as \\.\pipe\agent-1a2b3c4d, built from the first eight characters of a
   * random UUID.
   */
  override fun generateKey(): String = "\\\\.\\pipe\\agent-" + UUID.randomUUID().toString().take(8)

  override fun create(key: String): SshAgentIpc = WindowsNamedPipeAgentIpc(key)
}

private class WindowsNamedPipeAgentIpc(override val key: String) : SshAgentIpc {
  @Volatile
  override var isOpen: Boolean = false
    private set

  override val requesterProcessInfo: SshRequesterProcessInfo? = null

  override fun open() {
    isOpen = true
  }

  override fun accept(): SshAgentIpc.Streams {
    if (!isOpen) throw ClosedChannelException()
    val kernel = Kernel32.INSTANCE
    val pipe = kernel.CreateNamedPipe(key, WinBase.PIPE_ACCESS_DUPLEX,
                                      WinBase.PIPE_TYPE_BYTE or WinBase.PIPE_READMODE_BYTE or WinBase.PIPE_WAIT,
                                      WinBase.PIPE_UNLIMITED_INSTANCES, BUFFER_SIZE, BUFFER_SIZE, 0, null)
    if (WinBase.INVALID_HANDLE_VALUE == pipe) throw IOException("cannot create pipe $key: error ${kernel.GetLastError()}")
    // ERROR_PIPE_CONNECTED means a client connected between creation and this call, which counts
    // as success.
    if (!kernel.ConnectNamedPipe(pipe, null) && kernel.GetLastError() != ERROR_PIPE_CONNECTED) {
      kernel.CloseHandle(pipe)
      if (!isOpen) throw ClosedChannelException()
      throw IOException("cannot connect pipe $key: error ${kernel.GetLastError()}")
    }
    // Covers the connection that close makes itself: the instance is released and the accept
    // reports the endpoint as closed.
    if (!isOpen) {
      kernel.CloseHandle(pipe)
      throw ClosedChannelException()
    }
    return SshAgentIpc.Streams(PipeInputStream(pipe), PipeOutputStream(pipe)) {
      kernel.DisconnectNamedPipe(pipe)
      kernel.CloseHandle(pipe)
    }
  }

  override fun close() {
    if (!isOpen) return
    isOpen = false
    // wake an accept() that waits for a client
    runCatching { File(key).inputStream().close() }
  }

  override fun cleanup() {}

  private class PipeInputStream(private val pipe: WinNT.HANDLE) : InputStream() {
    override fun read(): Int {
      val one = ByteArray(1)
      // Masking makes the byte 0xFF return 255 instead of the end-of-stream value -1.
      return if (read(one, 0, 1) < 0) -1 else one[0].toInt() and 0xff
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
      if (len == 0) return 0
      val buffer = ByteArray(len)
      val read = IntByReference()
      // A failed read or a read of zero bytes is reported as end of stream.
      if (!Kernel32.INSTANCE.ReadFile(pipe, buffer, len, read, null) || read.value == 0) return -1
      System.arraycopy(buffer, 0, b, off, read.value)
      return read.value
    }
  }

  private class PipeOutputStream(private val pipe: WinNT.HANDLE) : OutputStream() {
    override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

    override fun write(b: ByteArray, off: Int, len: Int) {
      // Copies the requested range so the call writes from offset zero of a buffer of exactly
      // [len] bytes.
      val buffer = b.copyOfRange(off, off + len)
      val written = IntByReference()
      if (!Kernel32.INSTANCE.WriteFile(pipe, buffer, len, written, null)) throw IOException("cannot write to the pipe")
    }
  }

  companion object {
    private const val BUFFER_SIZE = 8192
    private const val ERROR_PIPE_CONNECTED = 535
  }
}
