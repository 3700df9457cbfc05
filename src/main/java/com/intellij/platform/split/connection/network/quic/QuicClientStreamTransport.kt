/*
 * Runs a client-side QUIC connection to one peer over a shared datagram socket, using the quiche
 * native library through JNA. The constructor subscribes to the socket, queues the peer's
 * datagrams in socketReceivedDatagrams, opens the quiche connection and starts a daemon worker
 * thread. Every producer posts a token to wakeupQueue so the worker stops waiting early. In each
 * pass the worker feeds datagrams into quiche, copies readable stream data into receivedQueue,
 * writes toSendQueue chunks to stream 4, and flushes quiche's outgoing packets back to the peer.
 * When the lifetime ends, the worker is joined, and the worker's finally block frees the native
 * connection.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.A.D
import com.intellij.platform.split.connection.A.a
import com.intellij.platform.split.connection.A.i
import com.intellij.platform.split.connection.A.n
import com.intellij.platform.split.connection.A.z
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference

import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * The lifetime bounds both socket subscriptions and the worker thread. idleTimeout goes into the
 * quiche config, and hostName is passed to quiche_connect.
 */
class QuicClientStreamTransport(
  private val lifetime: Lifetime,
  private val localSocket: IDatagramSocketWrapper,
  private val peer: InetSocketAddress,
  private val hostName: String,
  private val idleTimeout: Duration,
) : QuicStreamTransport() {

  /**
   * Built in init by appending peer to a decrypted prefix; it starts most log lines and the worker
   * thread's name.
   */
  override val name: String

  /**
   * Created once in init; after that only the worker thread uses it, and its finally block frees
   * it.
   */
  private val connection: PointerByReference

  private val myConnectionState: i = i()

  /**
   * Hands datagrams from the socket callback to the worker. Only the peer-specific subscription
   * adds to it, so the paired address is always peer.
   */
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()

  /**
   * Each element is a fresh copy holding exactly the bytes of one quiche stream read.
   */
  override val receivedQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()

  /**
   * The worker takes chunks from the head, and addToSendQueue pushes unsent remainders back onto
   * the head, so byte order is kept.
   */
  override val toSendQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()

  /**
   * Only the arrival of a token matters, and its value is never read. Each worker pass consumes at
   * most one token, so extra tokens make later waits return at once.
   */
  override val wakeupQueue: BlockingDeque<Boolean> = LinkedBlockingDeque() // wakes up the worker thread

  /**
   * Native form of the local address, computed once and reused for quiche_connect and for every
   * quiche_recv_info.
   */
  private val localSockAddress: SockAddrI

  private val peerSockAddr: SockAddrI

  companion object {
    private val XOR_KEY = intArrayOf(35, 121, 116, 36, 14, 24, 18)
    /**
     * decrypt indexes this table with the low byte of a stored string's first character, so it
     * needs all 256 entries.
     */
    private val SEED_TABLE = intArrayOf(
      90, 66, 231, 94, 213, 217, 184, 196, 167, 182, 6, 228, 238, 43, 141, 218,
      188, 89, 3, 65, 55, 197, 176, 203, 223, 35, 13, 200, 20, 32, 123, 87,
      44, 98, 54, 45, 42, 37, 131, 185, 157, 194, 18, 153, 110, 30, 190, 252,
      77, 129, 111, 193, 70, 106, 242, 104, 49, 192, 29, 226, 124, 209, 114, 99,
      93, 232, 59, 175, 47, 191, 239, 112, 245, 199, 250, 210, 214, 46, 241, 41,
      174, 85, 195, 69, 137, 255, 24, 247, 140, 220, 23, 57, 120, 101, 92, 48,
      122, 52, 150, 83, 102, 91, 34, 166, 125, 219, 246, 198, 7, 86, 147, 253,
      229, 126, 15, 27, 168, 103, 179, 139, 172, 225, 105, 152, 56, 227, 186, 10,
      11, 119, 181, 100, 8, 154, 78, 82, 14, 142, 127, 4, 206, 235, 216, 73,
      33, 155, 68, 205, 201, 16, 251, 117, 162, 144, 158, 74, 145, 248, 28, 97,
      204, 156, 237, 211, 115, 38, 163, 26, 189, 215, 169, 254, 178, 95, 58, 160,
      187, 148, 224, 171, 0, 146, 222, 50, 133, 244, 80, 88, 76, 243, 2, 5,
      170, 207, 221, 17, 230, 138, 12, 233, 62, 108, 249, 40, 21, 51, 64, 212,
      173, 132, 118, 81, 96, 130, 135, 25, 19, 202, 107, 75, 61, 72, 9, 240,
      136, 22, 159, 208, 31, 164, 236, 134, 180, 109, 149, 79, 128, 63, 161, 71,
      1, 165, 84, 113, 36, 67, 177, 60, 121, 183, 53, 234, 151, 116, 143, 39)

    /**
     * Filled by the companion init and read by decrypt through an index derived from its
     * arguments.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Lazy cache of decoded strings, one slot per encryptedStrings entry; a slot stays null until
     * decrypt first asks for it.
     */
    private val decryptedStrings: Array<String?>

    init {
      // unpacks the length-prefixed string table, stored in two parts with different xor bases
      val strings = arrayOfNulls<String>(60)
      var count = 0
      var packed = ""
      var xorBase = 50
      var chunkLength = 8
      var pos = -1
      var secondPart = false
      while (true) {
        pos++
        val chars = packed.substring(pos, pos + chunkLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (xorBase xor XOR_KEY[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        pos += chunkLength
        if (pos < packed.length) {
          chunkLength = packed[pos].code
          continue
        }
        if (secondPart) break
        secondPart = true
        packed = ""
        chunkLength = '!'.code
        pos = -1
        xorBase = 90
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(60)
    }

    /**
     * Decodes one stored string on first request and returns the cached, interned result
     * afterwards.
     */
    private fun decrypt(id: Int, salt: Int, key: Int): String {
      // Only the low 16 bits survive the mask, so the arguments must yield an index below the
      // array size of 60.
      val index = (id xor key xor 0xffff895d.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The seed comes from the first stored character before any decoding, because that
        // character is overwritten in the loop.
        val seed = SEED_TABLE[chars[0].code and 0xff]
        val mixed = salt xor key
        // Two starting keys come from the low byte and the second byte of salt xor key, each minus
        // seed and wrapped into 0..255. For example, a low byte of 10 with seed 30 gives -20, and
        // adding 256 gives 236.
        var even = (mixed and 0xff) - seed
        if (even < 0) even += 256
        var odd = ((mixed and 0xffff) ushr 8) - seed
        if (odd < 0) odd += 256
        // Even and odd positions use separate key streams. After each use, the key is rotated
        // right by 3 within 8 bits and xored with the character just decoded. Example: even = 1
        // gives (0 or 32) = 32, and a decoded 'A' (65) turns it into 97.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor even).toChar()
            even = ((even ushr 3 or (even shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor odd).toChar()
            odd = ((odd ushr 3 or (odd shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

  init {
    val key = 124287288644768L.toInt()
    name = decrypt(474947064, 474943925, key) + peer

    // The `!!` makes construction throw before any subscription if the socket reports no local
    // address.
    val localAddress = localSocket.localAddress!!
    localSockAddress = localAddress.getQuicheSockAddr()
    peerSockAddr = peer.getQuicheSockAddr()

    // Logs every state change, together with the previous value, while the lifetime is alive.
    myConnectionState.adviseWithPrev(lifetime) { previous, current ->
      logger.info(h(previous.asNullable, current))
    }

    // Only datagrams from peer reach the connection. Each is queued and followed by a wakeup
    // token, so the worker handles it without waiting out quiche's timer.
    localSocket.adviseOnSpecificAddressPackets(lifetime, peer) { ba ->
      if (logger.isTraceEnabled) logger.trace("$name${decrypt(1472781244, -1472774237, 39555176026839L.toInt())}${peer.printToString()}${decrypt(1472781245, 1472775400, 39555176026839L.toInt())}${ba.size}")
      socketReceivedDatagrams.add(peer to ba)
      wakeupQueue.add(true)
    }

    // Datagrams from any other address are only trace-logged and are never queued.
    localSocket.adviseOnRemainingPackets(lifetime) { p, ba ->
      if (logger.isTraceEnabled) logger.trace("$name${decrypt(-170830011, 170847207, 32062101708322L.toInt())}${p.printToString()}${decrypt(-170830008, -170833891, 32062101708322L.toInt())}${ba.size}")
    }

    // lets the worker run its first iteration without waiting for the timeout
    wakeupQueue.add(true)

    // Assigned after the subscriptions are in place. Datagrams that arrive earlier wait in
    // socketReceivedDatagrams, because the worker has not started yet.
    connection = quicConnection()

    if (logger.isTraceEnabled) logger.trace("$name${decrypt(474947067, -474947102, key)}")

    // Started only after connection is assigned, because quicThread reads it right away. As a
    // daemon thread at priority 10, it does not keep the JVM alive.
    val worker = thread(isDaemon = true, name = decrypt(474947066, -474947742, key) + peer, priority = 10) { quicThread() }

    // The worker is joined before the final state update. The worker notices lifetime.isNotAlive
    // only after its current poll returns, which takes at most quiche's timeout or one second.
    lifetime.onTermination {
      if (logger.isTraceEnabled) logger.trace("$name${decrypt(-929925204, -929939593, 110836855996106L.toInt())}")
      ThreadUtil.gracefullyJoinThread(worker)
      myConnectionState.h(z)
    }

  }

  /**
   * Exposes the state object itself, so observers see every change the worker makes.
   */
  override val connected: i
    get() = myConnectionState

  /**
   * Builds the client side with a random 16-byte connection ID and a config carrying idleTimeout
   * and two protocol names.
   */
  private fun quicConnection(): PointerByReference {
    val key = 81559115778707L.toInt()
    val connectionId = Random.nextBytes(16)
    val config = QuicheConfig().also {
      it.setCommonSensibleOptions(idleTimeout)
      it.setSupportedProtocols(arrayOf(decrypt(-1981791290, -1981788006, key), decrypt(-1981791289, 1981779915, key)))
    }

    return Quiche.library.quiche_connect(
      hostName,
      connectionId, NativeSize(connectionId.size.toLong()),
      localSockAddress.quicheSockAddr, localSockAddress.nativeSize,
      peerSockAddr.quicheSockAddr, peerSockAddr.nativeSize,
      config.pointer
    )
  }

  /**
   * Repeats one pass until the state check fails: wait, check liveness, ingest datagrams, run
   * timers, update state, read streams, write the send queue and flush packets. Every exit path
   * goes through the finally block.
   */
  @Suppress("DuplicatedCode")
  private fun quicThread() {
    val key = 88438705482327L.toInt()
    // Backs the quiche_send_info written on each quiche_conn_send; it is reused for the whole
    // thread and cleared at exit.
    val mem = Memory(512L)

    var finishedNormally = false
    try {
      // Serves both stream reads and outgoing packets. This works because each use copies its
      // bytes out before the buffer is reused.
      val streamReadBuffer = ByteBuffer.allocate(64 * 1024)
      val streamReadFinBuffer = ByteBuffer.allocate(1)

      logger.info("$name${decrypt(-1033870591, -1033889927, key)}")
      @Suppress("LoopConditionNotOnlyModifiedInsideLoop") // it can
      loop@ while (i.J.A(myConnectionState)) {
        if (logger.isTraceEnabled) {
          val t = Quiche.library.quiche_conn_timeout_as_millis(connection)
          logger.trace("$name${decrypt(-1033870586, 1033883282, key)}$t${decrypt(-1033870585, -1033891539, key)}")
        }
        // A negative timeout from quiche becomes a one-second wait. For example, 5_000_000 means
        // waiting at most 5 ms.
        val t = Quiche.library.quiche_conn_timeout_as_nanos(connection).let { if (it < 0) 1_000_000_000L else it }

        wakeupQueue.poll(t, TimeUnit.NANOSECONDS)

        // Checked right after the wait, so a termination during the wait exits before quiche is
        // touched again.
        if (lifetime.isNotAlive || !i.J.A(myConnectionState)) {
          logger.info("$name${decrypt(-1033870588, 1033875001, key)}${myConnectionState.value}${decrypt(-1033870587, -1033895756, key)}${lifetime.isAlive}")
          break
        }

        // Drains every queued datagram. recvInfo always names peer as the source and the local
        // address as the destination.
        while (true) {
          val p = socketReceivedDatagrams.poll() ?: break
          if (logger.isTraceEnabled) logger.trace("$name${decrypt(-1033870566, -1033889493, key)}${p.first.printToString()}${decrypt(-1033870565, -1033870194, key)}${QuicheCommon.toNativeSize(p.second.size)}")
          val recvInfo = quiche_recv_info(peerSockAddr.quicheSockAddr, peerSockAddr.size(), localSockAddress.quicheSockAddr, localSockAddress.size())
          val recv = Quiche.library.quiche_conn_recv(connection, ByteBuffer.wrap(p.second), QuicheCommon.toNativeSize(p.second.size), recvInfo).toLong()
          QuicheCommon.assertQuicheError(decrypt(-1033870568, -1033866338, key), recv)
        }

        // Runs on every pass, whether the poll timed out or was woken.
        Quiche.library.quiche_conn_on_timeout(connection)

        // While the state equals D, a completed handshake moves it to a.
        if (myConnectionState.value == D) {
          val iok = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_established(connection))
          if (logger.isTraceEnabled) logger.trace("$name${decrypt(-1033870567, -1033887904, key)}$iok")
          if (iok) {
            myConnectionState.set(a)
          }
        }

        // A closed connection ends the loop: from a the state becomes z, and from D it becomes n
        // with a QuicTimeoutException. Closing before the handshake completes is therefore
        // reported as a timeout. Any other state keeps looping.
        val isClosed = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_closed(connection))
        if (isClosed) {
          when (myConnectionState.value) {
            a -> {
              myConnectionState.set(z)
              break@loop
            }
            D -> {
              myConnectionState.set(n(QuicTimeoutException(decrypt(-1033870562, 1033875763, key))))
              break@loop
            }
          }
        }

        // Reads at most one 64 KiB buffer per readable stream in each pass.
        if (i.J.h(myConnectionState)) {
          val quiche_stream_iter = Quiche.library.quiche_conn_readable(connection)

          try {
            val longByReference = LongByReference()
            while (QuicheCommon.toBoolean(Quiche.library.quiche_stream_iter_next(quiche_stream_iter, longByReference))) {

              val recv =
                Quiche.library.quiche_conn_stream_recv(connection, longByReference.value, streamReadBuffer, QuicheCommon.toNativeSize(streamReadBuffer.capacity()), streamReadFinBuffer).toLong()
              QuicheCommon.assertQuicheError(decrypt(-1033870561, 1033886358, key), recv)

              if (logger.isTraceEnabled) logger.trace("$name${decrypt(-1033870564, -1033874257, key)}${longByReference.value} $recv${decrypt(-1033870563, -1033870251, key)}")

              // The fin flag is read before the next stream read can overwrite the one-byte
              // buffer.
              val finBuffer = streamReadFinBuffer.get(0)

              receivedQueue.add(streamReadBuffer.array().copyOf(recv.toInt()))

              // On fin, the connection is closed with application error 0 and no reason, and the
              // state becomes z. The break leaves only the stream loop; the main loop then checks
              // the state.
              if (QuicheCommon.toBoolean(finBuffer)) {
                logger.info("$name${decrypt(-1033870574, -1033883079, key)}")
                Quiche.library.quiche_conn_close(connection, QuicheCommon.toByte(true), 0L, Pointer.NULL, QuicheCommon.toNativeSize(0)).let {
                  if (it < 0) logger.warn("${decrypt(-1033870573, 1033887769, key)}${QuicheCommon.getQuicheErrorName(it)}")
                }
                myConnectionState.set(z)
                break
              }
            }
          } finally {
            // Frees the iterator even when a read or close step throws.
            Quiche.library.quiche_stream_iter_free(quiche_stream_iter)
          }
        }

        var iok = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_established(connection))
        val earlyData = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_in_early_data(connection))
        if (logger.isTraceEnabled) logger.trace("$name${decrypt(-1033870576, -1033881638, key)}$iok${decrypt(-1033870575, 1033883966, key)}$earlyData")

        // Data may go out once the handshake is complete, or earlier during early data.
        if (iok || earlyData) {
          while (true) {
            val outData = toSendQueue.poll() ?: break
            // All data goes to fixed stream id 4 with fin false, so this side never finishes the
            // stream.
            val written = Quiche.library.quiche_conn_stream_send(connection, 4L, outData, QuicheCommon.toNativeSize(outData.size), QuicheCommon.toByte(false)).toLong()
            // Done means quiche has no room. The whole chunk returns to the head, and
            // addToSendQueue posts a wakeup so the next pass retries.
            if (QuicheCommon.isQuicheErrDone(written)) {
              if (logger.isTraceEnabled) logger.trace("${decrypt(-1033870570, -1033874202, key)}${outData.size}")
              addToSendQueue(outData)
              break
            }
            QuicheCommon.assertQuicheError(decrypt(-1033870569, 1033878649, key), written)
            // Example: with 1000 bytes given and 600 accepted, bytes 600..1000 are requeued at the
            // head and the loop tries them next. If none are written, the loop stops.
            val sent = written.compareTo(outData.size)
            if (sent > 0) { // more bytes accepted than given
              throw IOException("${decrypt(-1033870572, 1033878250, key)}$written${decrypt(-1033870571, 1033893693, key)}${outData.size}")
            } else if (sent < 0) { // partial write: requeue the rest
              if (logger.isTraceEnabled) logger.trace("$name${decrypt(-1033870550, -1033867069, key)}$written${decrypt(-1033870549, -1033891613, key)}${outData.size}")
              addToSendQueue(outData.copyOfRange(written.toInt(), outData.size))
              if (written == 0L) { // nothing written
                break
              }
            }
          }
        }

        // Each quiche_conn_send call writes one packet into the buffer; calls repeat until Done. A
        // failed socket send is logged and the loop goes on.
        while (true) { // continue while could write data.
          // Resets the position so quiche writes from the start of the buffer.
          streamReadBuffer.rewind()
          if (logger.isTraceEnabled) logger.trace("$name${decrypt(-1033870552, 1033884456, key)}${streamReadBuffer.capacity()}${decrypt(-1033870551, -1033886807, key)}${streamReadBuffer.printToString()}")
          val recvSent = Quiche.library.quiche_conn_send(connection, streamReadBuffer, QuicheCommon.toNativeSize(streamReadBuffer.capacity()), quiche_send_info(mem)).toLong()

          if (logger.isTraceEnabled) logger.trace("$name${decrypt(-1033870546, 1033880978, key)}$recvSent${decrypt(-1033870545, -1033869255, key)}")

          if (QuicheCommon.isQuicheErrDone(recvSent)) {
            break
          }
          QuicheCommon.assertQuicheError(decrypt(-1033870548, 1033879118, key), recvSent)

          if (logger.isTraceEnabled) logger.trace("$name${decrypt(-1033870547, -1033880936, key)}$recvSent${decrypt(-1033870558, 1033875162, key)}")
          try {
            if (logger.isTraceEnabled) logger.trace("$name${decrypt(-1033870557, 1033865758, key)}$recvSent${decrypt(-1033870560, -1033871048, key)}${localSocket.localAddress.printToString()}${decrypt(-1033870559, -1033872357, key)}${peer.printToString()}")
            // Sends a copy trimmed to the packet length, always to peer.
            localSocket.send(streamReadBuffer.array().copyOf(recvSent.toInt()), peer)
          } catch (e: IOException) {
            logger.warn("$name${decrypt(-1033870556, 1033895432, key)}${e.message}", e)
          }
        }

      }

      // Reached only when the loop ends through a break or its condition.
      finishedNormally = true
    } catch (e: InterruptedException) {
      logger.info("$name${decrypt(-1033870534, -1033869922, key)}")
    } catch (e: Throwable) {
      logger.warn("$name${decrypt(-1033870536, -1033876228, key)}${e.message}", e)
      // Any other failure is recorded in the state through n, so observers of connected see it.
      myConnectionState.set(n(e))
    } finally {
      // The only place the connection is freed, on every exit path, so no quiche call may follow
      // it.
      Quiche.library.quiche_conn_free(connection)
      mem.clear()
      logger.info(name + if (finishedNormally) decrypt(-1033870555, 1033879042, key) else decrypt(-1033870533, -1033867800, key))
    }
  }

  /**
   * Head insertion keeps unsent bytes ahead of newer chunks, and the token wakes the worker to
   * retry.
   */
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue.add(true)
  }
}
