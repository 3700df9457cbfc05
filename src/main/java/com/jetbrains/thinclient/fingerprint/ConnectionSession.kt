/*
 * Opens a thin-client session. start launches a coroutine on the ConnectionService scope that
 * writes a session fingerprint for the URI and then runs the client launcher on the EDT inside a
 * retry loop. Each attempt runs inside a telemetry span whose status is set to ERROR on failures
 * other than cancellation. Fatal errors and cancellation end the loop, while recoverable and
 * unexpected errors are logged and retried. Log texts, span names and labels come from a companion
 * string table that is decoded lazily and cached per entry.
 */
package com.jetbrains.thinclient.fingerprint

import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.impl.exceptions.FatalConnectionException
import com.intellij.platform.split.connection.impl.exceptions.RecoverableConnectionException
import com.intellij.platform.split.connection.impl.services.ConnectionService
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.connection.ConnectionProvider
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URI
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Serves one user name and one target URI, and applies the name as the local user name once
 * connecting begins.
 */
class ConnectionSession(private val name: String, private val uri: URI) : Connector2 {

  /**
   * Computed once per instance from the string table; the third argument is a Long truncated to
   * Int, keeping its low 32 bits.
   */
  override val label: String = decode(2145848229, 2145852048, 6745247774204L.toInt())

  /**
   * Returns as soon as the coroutine is launched, so the connection's lifetime follows the service
   * scope rather than the caller.
   */
  override suspend fun start() {
    ConnectionService.getInstance().connectionInfoFlow(uri)
    ConnectionService.getInstance().scope().launch {
      // The fingerprint is written before the first attempt, so it exists even if every attempt
      // fails.
      writeFingerprint(uri)
      connect(ConnectionService.getInstance().connectionInfoFlow(uri), name)
    }
  }

  /**
   * Returns Nothing, so it only ends by throwing: a fatal connection error or cancellation.
   */
  suspend fun connect(connectionInfoFlow: StateFlow<ConnectionInfo>, userName: String): Nothing {
    LocalUserSettings.setUserName(userName)
    // Ties any children started during the attempts to this call, so cancelling it cancels them as
    // well.
    coroutineScope {
      connectWithSpan(connectionInfoFlow)
    }
  }

  private suspend fun connectWithSpan(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing {
    val seed = 18385812585667L.toInt()
    ConnectionService.getInstance().setActive(true)
    // Retries the connection until it fails fatally or is cancelled
    while (true) {
      // Ends the loop promptly on cancellation, because recoverable and unexpected errors are
      // swallowed below and would otherwise keep it retrying.
      coroutineContext.ensureActive()
      try {
        val tracer = TelemetryManager.getTracer(RDCT)
        val spanName = decode(942408348, -942426175, seed)
        // A zero-length span with a suffixed name is recorded just before the main span of each
        // attempt.
        tracer.spanBuilder(spanName + decode(942408349, -942420397, seed)).startSpan().end()
        val span = tracer.spanBuilder(spanName).startSpan()
        try {
          span.makeCurrent().use {
            runOnEdt(connectionInfoFlow)
          }
        }
        catch (exception: CancellationException) {
          throw exception
        }
        catch (exception: Throwable) {
          span.setStatus(StatusCode.ERROR)
          throw exception
        }
        finally {
          // Closes the span whichever way runOnEdt throws.
          span.end()
        }
      }
      catch (exception: FatalConnectionException) {
        logger.info(decode(942408336, -942419532, seed) + exception.message + decode(942408337, -942435787, seed))
        throw exception
      }
      catch (exception: RecoverableConnectionException) {
        logger.info(decode(942408338, 942429370, seed) + exception.message + decode(942408339, -942409876, seed))
      }
      catch (exception: CancellationException) {
        logger.info(decode(942408340, 942421462, seed))
        throw exception
      }
      catch (exception: Throwable) {
        logger.error(decode(942408341, -942437694, seed), exception)
      }
    }
  }

  private suspend fun runOnEdt(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing {
    // Runs the launcher on the EDT dispatcher and suspends until it throws.
    withContext(Dispatchers.EDT) {
      ClientCoroutineService().runClientLauncher(connectionInfoFlow = connectionInfoFlow)
    }
  }

  private fun writeFingerprint(
    uri: URI,
  ) {
    // If the provider label cannot be read, a fixed label from the string table is used, so the
    // fingerprint is still written.
    val connectionProviderLabel = runCatching {
      ConnectionProvider.currentLabel()
    }.getOrElse {
      decode(-380872348, 380864045, 1009698187056L.toInt())
    }
    val connectionFingerprint = ClientFingerprint.from(uri, connectionProviderLabel)
    val jsonManager = FingerprintJsonManager()
    jsonManager.writeSessionFingerprint(connectionFingerprint)
  }

  companion object {
    /**
     * Shared by all instances; the companion's init sets it to 70, and stateCode reads it.
     */
    private var state = 0

    /**
     * Cycled by position: character i of an entry is XORed with key XOR UNPACK_MASKS[i % 7].
     */
    private val UNPACK_MASKS = intArrayOf(26, 50, 77, 93, 94, 107, 10)

    /**
     * Indexed by the low byte of an entry's first character, giving the shift that lowers both
     * starting keys in decode.
     */
    private val KEY_TABLE = intArrayOf(
      183, 156, 245, 56, 110, 146, 59, 21, 97, 143,
      124, 166, 223, 181, 201, 175, 203, 15, 222, 54,
      128, 173, 39, 76, 41, 37, 193, 126, 1, 154,
      103, 188, 68, 44, 90, 170, 132, 224, 150, 216,
      251, 88, 57, 142, 38, 3, 13, 71, 237, 243,
      82, 207, 74, 84, 149, 147, 153, 179, 241, 135,
      246, 133, 46, 63, 60, 228, 116, 35, 67, 122,
      163, 32, 248, 178, 137, 127, 27, 25, 61, 158,
      230, 206, 162, 200, 220, 106, 120, 125, 212, 50,
      114, 225, 31, 161, 48, 5, 145, 101, 33, 58,
      172, 16, 244, 134, 105, 235, 113, 55, 92, 91,
      130, 19, 177, 242, 18, 213, 226, 192, 112, 211,
      109, 81, 72, 45, 89, 22, 28, 254, 24, 87,
      249, 99, 247, 79, 83, 232, 17, 100, 131, 73,
      93, 176, 78, 115, 75, 139, 80, 121, 165, 65,
      23, 227, 167, 70, 20, 6, 199, 4, 239, 0,
      14, 208, 196, 42, 108, 12, 69, 96, 205, 186,
      117, 104, 51, 189, 253, 141, 140, 160, 185, 66,
      111, 34, 30, 238, 252, 174, 148, 29, 255, 240,
      11, 184, 187, 151, 152, 53, 136, 47, 191, 8,
      52, 157, 10, 171, 217, 64, 250, 77, 49, 218,
      190, 155, 233, 138, 198, 194, 215, 95, 94, 43,
      168, 85, 202, 123, 231, 219, 129, 236, 9, 229,
      169, 144, 26, 209, 204, 234, 118, 195, 36, 159,
      197, 86, 164, 180, 40, 221, 119, 214, 7, 2,
      210, 107, 62, 102, 98, 182,
    )

    /**
     * Both tables have 17 slots, so the indices decode computes must fall in 0..16.
     */
    private val encodedStrings = arrayOfNulls<String>(17)
    private val decodedStrings = arrayOfNulls<String>(17)

    init {
      updateState(70)
      val count = unpack("", 8, 121, encodedStrings, 0)
      // Starts at the count returned by the first call, so its entries follow rather than
      // overwrite.
      unpack("", 9, 56, encodedStrings, count)
    }

    private val logger = logger<ConnectionSession.Companion>()

    @JvmStatic
    fun updateState(value: Int) {
      state = value
    }

    @JvmStatic
    fun currentState(): Int = state

    @JvmStatic
    fun stateCode(): Int = if (currentState() == 0) 39 else 0

    // Splits the packed data into length-prefixed entries and unmasks each one
    private fun unpack(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        // Entries after the first are each preceded by one character whose code gives their
        // length; for example, a code of 5 means the next 5 characters form the entry.
        val chars = data.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor UNPACK_MASKS[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // Returns the next free slot, letting a later call continue filling the same array.
        if (position >= data.length) return count
        length = data[position].code
        position++
      }
    }

    // Decodes an entry of the string table once and caches the result
    private fun decode(id: Int, key: Int, seed: Int): String {
      // The same id and seed always map to the same slot, so repeated calls reuse the cache below.
      val index = (id xor seed xor -421) and 0xffff
      // Once a slot is cached, the key argument no longer affects the result.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = key xor seed
      // The low byte of key XOR seed starts even positions and the next byte starts odd positions,
      // each lowered by shift modulo 256; for example, 10 with shift 30 gives -20, wrapped to 236.
      var even = (mixed and 0xff) - shift
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) odd += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor even).toChar()
          // The key is rotated right by 3 within a byte (0x01 becomes 0x20) and mixed with the
          // decoded character, so each output depends on earlier characters of the same parity.
          even = ((even ushr 3 or (even shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor odd).toChar()
          odd = ((odd ushr 3 or (odd shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}
