/*
 * Runs a local SSH agent endpoint and forwards its requests over a remote agent connection.
 * start() launches a daemon thread that opens the IPC endpoint, reports success or failure through
 * agentStarted, and then accepts clients one at a time until the lifetime ends or the endpoint
 * closes. Each client's length-prefixed messages go to processIncomingMessage, which answers
 * identity and sign requests through SshAgentConnection and refuses extensions. close(), which
 * also runs when the lifetime terminates, closes the endpoint and so stops the loop. Every log and
 * error text is produced by decodeString from a table shared by all instances.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.CompletableDeferred
import org.jetbrains.annotations.TestOnly
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException
import kotlin.concurrent.thread

/**
 * ipcKeyToReuse is only a candidate key: ipcKey replaces it with a generated one when it is null
 * or the factory reports that it already exists.
 */
class SshAgentForwarder(
  val lifetime: Lifetime,
  private val sshRemoteAgentProxy: SshAgentConnection,
  private val ipcKeyToReuse: String?,
) {
  /**
   * Properties here initialize in declaration order, so stringKeys, stringTable and stringCache
   * must stay above ipcFactory, whose else branch already calls decodeString.
   */
  companion object {
    // Per-string offsets used by decodeString, selected by the first character of an entry
    private val stringKeys = intArrayOf(
      46, 26, 53, 170, 236, 108, 12, 228, 153, 216, 23, 54, 96, 249, 225, 140,
      166, 31, 188, 1, 116, 144, 11, 121, 35, 82, 103, 41, 3, 158, 102, 75,
      176, 18, 149, 0, 159, 51, 32, 193, 118, 58, 185, 148, 136, 74, 14, 87,
      214, 43, 28, 91, 94, 97, 253, 238, 135, 145, 164, 232, 59, 161, 69, 60,
      30, 181, 113, 76, 154, 79, 230, 192, 115, 90, 171, 2, 212, 203, 117, 50,
      119, 66, 248, 142, 169, 38, 63, 246, 223, 61, 5, 213, 126, 220, 245, 155,
      147, 231, 194, 47, 13, 244, 175, 122, 168, 40, 49, 167, 221, 8, 196, 83,
      251, 17, 150, 67, 100, 99, 120, 252, 152, 211, 146, 37, 104, 48, 186, 215,
      172, 204, 143, 190, 247, 183, 89, 195, 20, 21, 65, 138, 129, 234, 160, 128,
      6, 205, 250, 210, 15, 24, 81, 156, 112, 179, 70, 157, 62, 27, 209, 207,
      255, 199, 141, 240, 243, 200, 114, 56, 132, 110, 73, 39, 178, 72, 93, 177,
      222, 68, 77, 127, 233, 173, 219, 137, 101, 254, 44, 227, 197, 33, 105, 165,
      84, 198, 106, 187, 239, 218, 95, 29, 7, 92, 180, 4, 125, 131, 45, 139,
      184, 130, 229, 55, 133, 217, 162, 191, 10, 182, 241, 88, 52, 85, 163, 80,
      124, 206, 22, 71, 9, 242, 25, 19, 235, 109, 201, 189, 226, 224, 64, 16,
      36, 42, 151, 34, 202, 111, 174, 107, 57, 123, 208, 86, 237, 134, 98, 78,
    )

    /**
     * Built once when the companion initializes; decodeString reads entries from it but never
     * writes to it.
     */
    private val stringTable: Array<String?> = unpackStrings()

    /**
     * Has the same 34 slots as the table, so any index decodeString derives must fall in 0..33.
     */
    private val stringCache = arrayOfNulls<String>(34)

    private val logger = Logger.getInstance(SshAgentForwarder::class.java)

    /**
     * Chosen once per JVM; on a platform that is neither Unix nor Windows, the error thrown here
     * makes initializing the class fail.
     */
    val ipcFactory: SshAgentIpcFactory = when {
      SystemInfoRt.isUnix -> UnixDomainSocketAgentIpcFactory()
      SystemInfoRt.isWindows -> WindowsNamedPipeSshAgentIpcFactory()
      else -> error(decodeString(1980860910 - 28585, 1980860910 - 31337, 39692106908640L.toInt()))
    }

    // Splits the length-prefixed blobs into the string table, each chunk xor-ed with its blob key
    private fun unpackStrings(): Array<String?> {
      // count keeps advancing across both unpack calls, so the second blob's entries follow the
      // first blob's entries in the table.
      val result = arrayOfNulls<String>(34)
      var count = 0
      // Cycled by i % 7 and combined with the blob key, so the xor value changes along each chunk;
      // for key 83 at i = 0 it is 83 xor 65 = 18.
      val mask = intArrayOf(65, 113, 65, 105, 28, 96, 124)
      // Only the first chunk's length is passed in. After each chunk, the character at the next
      // position gives the length of the following chunk, and the position++ at the top of the
      // loop steps past it before the substring is taken.
      fun unpack(blob: String, firstLength: Int, key: Int) {
        var chunkLength = firstLength
        var position = -1
        while (true) {
          position++
          val chars = blob.substring(position, position + chunkLength).toCharArray()
          var i = 0
          do {
            chars[i] = (chars[i].code xor (key xor mask[i % 7])).toChar()
            i++
          } while (i < chars.size)
          result[count++] = String(chars).intern()
          position += chunkLength
          if (position >= blob.length) break
          chunkLength = blob[position].code
        }
      }
      unpack("", 8, 83)
      unpack("", 16, 3)
      return result
    }

    // Decodes and caches the table entry selected by the arguments
    private fun decodeString(selector: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of the mixed arguments select the slot, and the same selector and
      // seed always pick the same slot.
      val index = (selector xor seed xor 0xffffd984.toInt()) and 0xffff
      // A slot that has already been decoded is returned at once, so each entry is decoded at most
      // once.
      stringCache[index]?.let { return it }
      val chars = stringTable[index]!!.toCharArray()
      // The first encoded character, masked to a byte, picks the offset from stringKeys, so the
      // offset depends on the stored data as well as on the arguments.
      val offset = stringKeys[chars[0].code and 0xff]
      val mixed = key xor seed
      // Takes the low byte of key xor seed minus the offset, wrapped into 0..255; for example, 10
      // - 46 = -36 becomes 220.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      // Does the same with the second byte of key xor seed, and this key is used for the odd
      // positions.
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the key right by 3 within 8 bits and xors in the character just decoded, so
          // each output depends on earlier ones of the same parity; for example, 220 rotates to
          // 155.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      stringCache[index] = decoded
      return decoded
    }
  }

  /**
   * close() reads the lazy agentIpc, so terminating the lifetime creates the IPC object and its
   * key even if start() was never called.
   */
  init {
    lifetime.onTermination {
      runCatching { close() }.getOrLogException(logger)
    }
  }

  /**
   * The thread is created unstarted and as a daemon, so it does not keep the JVM running; start()
   * is the only place that starts it.
   */
  private val forwardingThread = thread(start = false, isDaemon = true,
                                        name = decodeString(-594009240 + 48901, -594009240 + 44196, 135579826600939L.toInt())) {
    try {
      startForwarding()
    }
    catch (e: Throwable) {
      logger.error(decodeString(1451338110 - 30347, 1451338110 - 27108, 43781445315432L.toInt()), e)
    }
  }

  /**
   * Evaluated on first access, normally when agentIpc is first created; after that the key stays
   * fixed for this instance.
   */
  val ipcKey by lazy {
    if (ipcKeyToReuse == null || ipcFactory.exists(ipcKeyToReuse)) {
      ipcFactory.generateKey()
    } else {
      ipcKeyToReuse
    }
  }

  /**
   * Reading this property forces the lazy IPC to be created.
   */
  @get:TestOnly
  val sshAgentIpc: SshAgentIpc
    get() = agentIpc

  /**
   * Completed once: when open succeeds, or exceptionally when opening fails. Completions after the
   * first have no effect, so later loop errors do not reach start().
   */
  private val agentStarted = CompletableDeferred<Unit>()

  private fun startForwarding() {
    val seed = 59587029160037L.toInt()
    try {
      // The endpoint must be open before agentStarted completes, so that start() returns only when
      // clients can connect.
      agentIpc.open()
      agentStarted.complete(Unit)

      logger.info(decodeString(1347137460 - 42450, 1347137460 - 27946, seed))
      while (lifetime.isAlive && agentIpc.isOpen) {
        try {
          // Clients are served one after another on this thread, and use closes each client's
          // streams when it is done.
          agentIpc.accept().use { streams ->
            logger.info(decodeString(1347137460 - 42447, -1347137460 + 37130, seed))
            try {
              processAcceptedIPC(streams)
            }
            catch (e: ClosedChannelException) {
              // Rethrown so that a closed channel stops the whole loop; any other error is logged,
              // and only that client is dropped.
              throw e
            }
            catch (t: Throwable) {
              logger.error(decodeString(1347137460 - 42448, 1347137460 - 27525, seed), t)
            }
          }
        }
        catch (e: ClosedChannelException) {
          logger.info(decodeString(1347137460 - 42445, 1347137460 - 16847, seed) + agentIpc.key +
                      decodeString(1347137460 - 42446, 1347137460 - 14582, seed) + e.message)
          // Returning here still runs the finally block, which closes and cleans up the endpoint.
          return
        }
      }
    }
    catch (e: IOException) {
      agentStarted.completeExceptionally(e)
      logger.error(decodeString(1347137460 - 42442, 1347137460 - 42390, seed), e)
    }
    catch (e: Throwable) {
      agentStarted.completeExceptionally(e)
      logger.error(decodeString(1347137460 - 42438, 1347137460 - 26793, seed), e)
    }
    finally {
      try {
        // Runs on every exit path. A close failure is logged, and cleanup still runs after it.
        agentIpc.close()
      }
      catch (e: IOException) {
        logger.error(decodeString(1347137460 - 42439, -1347137460 + 22263, seed), e)
      }

      logger.trace(decodeString(1347137460 - 42440, 1347137460 - 32212, seed) + agentIpc.key)
      try {
        agentIpc.cleanup()
      }
      catch (t: Throwable) {
        logger.warn(decodeString(1347137460 - 42437, 1347137460 - 27248, seed) + t.message)
      }
    }
  }

  /**
   * Each message is a 4-byte big-endian length followed by that many bytes; for example, 00 00 00
   * 05 is followed by a 5-byte body. A short body shows up as an EOFException while the message is
   * parsed and ends the connection like a normal disconnect.
   */
  private fun processAcceptedIPC(streams: SshAgentIpc.Streams) {
    val seed = 51354498162502L.toInt()
    DataInputStream(streams.inputStream).use { incomingMessageStream ->
      DataOutputStream(streams.outputStream).use { dataOutputStream ->
        try {
          // The loop ends only through an exception. Any error other than EOF or a closed channel
          // is logged and ends this client without a reply to the failing message.
          while (true) {
            val messageLength = incomingMessageStream.readInt()
            if (logger.isTraceEnabled) {
              logger.trace(decodeString(425846430 - 57292, 425846430 - 40831, seed) + messageLength)
            }
            val messageBytes = incomingMessageStream.readNBytes(messageLength)
            DataInputStream(ByteArrayInputStream(messageBytes)).use { messageStream ->
              processIncomingMessage(messageStream, dataOutputStream)
            }
          }
        }
        catch (e: EOFException) {
          logger.info(decodeString(425846430 - 57291, 425846430 - 39200, seed))
        }
        catch (e: ClosedChannelException) {
          logger.info(decodeString(425846430 - 57294, -425846430 + 36004, seed))
          throw e
        }
        catch (t: Throwable) {
          logger.error(decodeString(425846430 - 57293, 425846430 - 43736, seed), t)
        }
      }
    }
  }

  private fun processIncomingMessage(incomingMessageStream: DataInputStream, dataOutputStream: DataOutputStream) {
    val seed = 37732160078070L.toInt()
    // The reply is built in a separate buffer so that its length can be written before its bytes.
    val messageType = incomingMessageStream.readByte()
    val messageByteStream = ByteArrayOutputStream()
    val outgoingMessageStream = DataOutputStream(messageByteStream)

    if (messageType == SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION.value) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-872401920 + 9574, 872401920 + 4229, seed))
      }
      // readUTF reads a 2-byte length followed by modified UTF-8. Extensions are always answered
      // with SSH_AGENT_FAILURE.
      val extension = incomingMessageStream.readUTF()
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-872401920 + 9575, 872401920 - 259, seed) + extension)
      }
      outgoingMessageStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
    }
    else if (messageType == SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES.value) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-872401920 + 9572, -872401920 - 993, seed))
      }
      val sshKeyIdentities = try {
        sshRemoteAgentProxy.requestIdentities(RequestIdentitiesArg(agentIpc.requesterProcessInfo))
      }
      catch (t: Throwable) {
        logger.warn(decodeString(-872401920 + 9573, -872401920 - 10024, seed), t)
        // A failed identities lookup still gets an answer, with a key count of 0.
        emptyList()
      }

      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-872401920 + 9578, -872401920 - 6793, seed))
      }
      outgoingMessageStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
      outgoingMessageStream.writeInt(sshKeyIdentities.size) // no of keys serialized
      // Each entry is written as a length-prefixed public key followed by a length-prefixed
      // identifier.
      sshKeyIdentities.forEach { (publicKey, privateKeyIdentifier) ->
        outgoingMessageStream.writeInt(publicKey.size)
        outgoingMessageStream.write(publicKey)
        outgoingMessageStream.writeInt(privateKeyIdentifier.size)
        outgoingMessageStream.write(privateKeyIdentifier)
      }
    }
    else if (messageType == SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST.value) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-872401920 + 9579, 872401920 - 5708, seed))
      }
      // A sign request holds a length-prefixed key, then length-prefixed data, then 4 bytes of
      // flags.
      val publicKeyLength = incomingMessageStream.readInt()
      val publicKeyBytes = incomingMessageStream.readNBytes(publicKeyLength)
      val dataLength = incomingMessageStream.readInt()
      val dataBytes = incomingMessageStream.readNBytes(dataLength)
      val flags = incomingMessageStream.readInt()

      // Exceptions from sign are not caught here; they end the connection through the Throwable
      // handler in processAcceptedIPC.
      val signRequestResult =
        sshRemoteAgentProxy.sign(SignRequestArg(publicKeyBytes, dataBytes, flags.toUInt(), agentIpc.requesterProcessInfo, null))

      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-872401920 + 9576, -872401920 - 7090, seed))
      }
      when (signRequestResult) {
        is SuccessSignRequestResult -> {
          if (logger.isTraceEnabled) {
            logger.trace(decodeString(-872401920 + 9577, 872401920 + 5782, seed))
          }
          outgoingMessageStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE.value.toInt())
          outgoingMessageStream.writeInt(signRequestResult.signature.size)
          outgoingMessageStream.write(signRequestResult.signature)
        }
        is FailureSignRequestResult -> {
          if (logger.isTraceEnabled) {
            logger.trace(decodeString(-872401920 + 9582, -872401920 + 2694, seed))
          }
          outgoingMessageStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
        }
      }
    }
    else {
      // An unknown type writes nothing into the buffer, so the reply is a length of 0 with no
      // body.
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-872401920 + 9583, 872401920 - 2886, seed) + messageType)
      }
    }
    val messageBytes = messageByteStream.toByteArray()
    // Every handled message gets exactly one reply frame, using the same 4-byte length prefix as
    // the request.
    dataOutputStream.writeInt(messageBytes.size)
    dataOutputStream.write(messageBytes)
  }


  /**
   * The IPC object is created from ipcKey on first use, which may be start(), close() or the test
   * accessor.
   */
  private val agentIpc by lazy { ipcFactory.create(ipcKey) }

  suspend fun start() {
    // Rejects a call while the thread is running. A thread that has already finished cannot be
    // started again, so Thread.start throws in that case.
    require(!forwardingThread.isAlive) { decodeString(-1638112860 + 27508, 1638112860 - 9395, 81249534416002L.toInt()) }
    forwardingThread.start()
    // Suspends until the endpoint opens, and rethrows the exception if opening fails.
    agentStarted.await()
  }

  fun waitFor(timeoutMs: Long) {
    // Uses Thread.join semantics: a timeout of 0 waits without limit, and the caller is not told
    // whether the thread ended.
    forwardingThread.join(timeoutMs)
  }

  fun isAlive(): Boolean {
    return forwardingThread.isAlive
  }

  @Throws(IOException::class)
  fun close() {
    agentIpc.close()
  }
}
