/*
 * Serves a CEF resource request by forwarding it over an rd protocol model and streaming the reply
 * back to the browser in chunks. processRequest sends the request and stores the response model,
 * which getResponseHeaders then copies into the CEF response. readResponse drains a local byte
 * buffer, asking the model for the next chunk each time the buffer runs dry, until a short chunk
 * marks the end. Every protocol call is bound to one lifetime that cancel terminates, and results
 * arrive on the given scheduler before the matching CEF callback resumes.
 */
package com.jetbrains.thinclient.cef

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.registry.Registry
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

/**
 * Each instance handles one request, so its buffer, eof flag and response model belong to a single
 * request/response exchange.
 */
internal class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler
) : CefResourceHandler {
  /**
   * Both startAndAdviseOn calls are bound to this lifetime, so terminating it in cancel ends the
   * pending protocol tasks tied to this request.
   */
  private val lifetime = LifetimeDefinition()
  // INVARIANT: packetSize > 0
  private val packetSize = Registry.intValue(decryptString(559537830 - 5324, -559537830 - 3926, 98617303609119L.toInt()), 16, 1, 1024) * 1024
  /**
   * Flipping right after allocation sets position and limit to zero, so remaining() is 0 and the
   * first readResponse goes straight to fetching a chunk.
   */
  private val buffer = ByteBuffer.allocate(packetSize).apply { flip() }
  /**
   * Set only when the request task succeeds; getResponseHeaders and readResponse read it and would
   * throw if CEF called them before that.
   */
  private lateinit var responseModel: RdCefResponse

  /**
   * Set from the size of the last chunk received; once true, an empty buffer ends the stream
   * instead of triggering another fetch.
   */
  private var eof = false

  /**
   * Returning true at once and resuming through the callback lets CEF wait while the request
   * travels over the protocol.
   */
  override fun processRequest(
    request: CefRequest,
    callback: CefCallback
  ): Boolean {
    log { decryptString(304999890 + 37140, 304999890 + 22550, 134303932356657L.toInt()) + request }
    val requestModel = RdCefResourceRequest(request.toModel(), frame)
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, requestModel) { task ->
      when (task) {
        is RdTaskResult.Success -> {
          responseModel = task.value
          log { decryptString(-875416530 + 49740, -875416530 + 31155, 108258070270127L.toInt()) + responseModel.printToString() }
          // A negative status in the response model is treated as a failed request, so CEF is told
          // to cancel rather than read headers.
          if (responseModel.status < 0) {
            callback.cancel()
          } else {
            callback.Continue()
          }
        }
        is RdTaskResult.Cancelled -> {
          log { decryptString(1825280820 - 65278, 1825280820 - 50640, 35383765824226L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decryptString(969655860 + 12290, 969655860 + 9648, 50376641056997L.toInt()) }
          callback.cancel()
        }
      }
    }
    return true
  }

  /**
   * Runs after callback.Continue in processRequest, copying the stored response model field by
   * field, including the headers list turned into a name-to-value map.
   */
  override fun getResponseHeaders(
    response: CefResponse,
    responseLengthRef: IntRef,
    redirectUrlRef: StringRef
  ) {
    log { decryptString(-230421060 - 19198, -230421060 - 27911, 59867318690924L.toInt()) }
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  /**
   * Each call either serves bytes already in the buffer or, when it is empty, returns false at end
   * of stream or starts an async fetch and reports zero bytes.
   */
  override fun readResponse(
    dataOut: ByteArray,
    bytesToRead: Int,
    bytesRead: IntRef,
    callback: CefCallback
  ): Boolean {
    if (buffer.remaining() > 0) {
      val available = buffer.remaining()
      // Example: with 16384 bytes buffered and a CEF request for 4096, 4096 are copied and the
      // rest wait for later calls.
      val toCopy = bytesToRead.coerceAtMost(available)
      buffer.get(dataOut, 0, toCopy)
      bytesRead.set(toCopy)
      log {
        decryptString(888523530 + 5526, 888523530 - 16467, 96581818091121L.toInt()) + toCopy +
        decryptString(888523530 + 5527, -888523530 - -9243, 96581818091121L.toInt())
      }
      return true
    } else {
      // buffer is now empty, set bytesRead to 0 before checking EOF or fetching next chunk
      bytesRead.set(0)

      // buffer is empty, check if we've already reached the end of the stream.
      // If eof is true, we don't need to fetch from the backend anymore.
      if (eof) {
        log { decryptString(2097644280 - 16697, -2097644280 - -6539, 51395676284768L.toInt()) }
        return false
      }

      // buffer is empty and we haven't reached EOF yet.
      // request the next chunk from the backend.
      buffer.clear()
      // INVARIANT: buffer.capacity() > 0
      log { decryptString(840551910 + 40955, 840551910 + 39454, 56329336654655L.toInt()) }
      // The chunk request asks for at most the buffer's capacity. Example with 16384: a 5000-byte
      // chunk leaves room, so eof becomes true; a full 16384-byte chunk keeps eof false, and a
      // later zero-length chunk ends the stream.
      responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) { task ->
        when (task) {
          is RdTaskResult.Success -> {
            val chunkData = task.value
            buffer.put(chunkData)
            // a chunk that does not fill the buffer is the last one
            eof = buffer.hasRemaining()
            // Flipping switches the buffer from filling to draining, so the next readResponse
            // after Continue copies from position zero up to the bytes received.
            buffer.flip()
            log { decryptString(1282913160 - 14107, -1282913160 - -24470, 111301065382577L.toInt()) + eof + "" }
            callback.Continue()
          }
          is RdTaskResult.Cancelled -> {
            log { decryptString(-2012055570 - 13244, 2012055570 + 17327, 34739978380009L.toInt()) }
            callback.cancel()
          }
          is RdTaskResult.Fault -> {
            log { decryptString(-1848742350 - 24169, -1848742350 - 11668, 104151108184339L.toInt()) }
            callback.cancel()
          }
        }
      }
    }
    // No data was immediately available in the buffer.
    // We've initiated an asynchronous fetch for the next chunk if not eof.
    return true
  }

  /**
   * CEF calls this to abort the request; terminating the lifetime ends the protocol tasks started
   * with it, so no further callbacks are expected from them.
   */
  override fun cancel() {
    log { decryptString(1623433020 + 5655, -1623433020 - 14615, 136018942743434L.toInt()) }
    lifetime.terminate()
  }

  companion object {
    // per-character keys used when unpacking the packed string table
    private val PACKED_CHAR_KEYS = intArrayOf(3, 5, 21, 36, 77, 12, 20)

    // seed per first character of an encrypted string
    private val STRING_KEY_TABLE = intArrayOf(
      75, 143, 4, 126, 44, 124, 145, 100, 141, 157,
      67, 50, 146, 91, 88, 132, 81, 102, 211, 137,
      117, 170, 73, 176, 229, 22, 104, 84, 7, 12,
      165, 187, 252, 147, 105, 238, 160, 255, 48, 57,
      71, 230, 34, 29, 133, 183, 198, 56, 175, 134,
      213, 163, 68, 178, 62, 182, 9, 179, 118, 220,
      195, 6, 159, 153, 97, 224, 64, 184, 86, 72,
      63, 70, 89, 249, 188, 99, 37, 186, 21, 148,
      197, 136, 185, 85, 149, 244, 214, 11, 25, 128,
      35, 23, 31, 115, 167, 193, 76, 83, 254, 177,
      32, 164, 253, 8, 158, 92, 232, 5, 77, 94,
      53, 93, 204, 61, 218, 17, 112, 246, 168, 125,
      10, 98, 222, 95, 173, 19, 27, 90, 1, 30,
      66, 203, 82, 140, 138, 162, 209, 87, 207, 139,
      18, 192, 74, 2, 122, 24, 212, 3, 40, 250,
      46, 120, 107, 219, 49, 33, 235, 78, 166, 42,
      108, 79, 58, 155, 180, 205, 39, 225, 28, 119,
      13, 0, 215, 103, 171, 181, 135, 144, 54, 101,
      96, 243, 43, 237, 20, 26, 199, 169, 248, 216,
      150, 156, 52, 233, 69, 231, 154, 36, 131, 226,
      59, 15, 206, 106, 80, 123, 210, 247, 190, 121,
      110, 129, 174, 116, 217, 208, 60, 196, 41, 111,
      114, 240, 201, 142, 152, 45, 55, 202, 172, 200,
      227, 241, 221, 51, 14, 127, 38, 234, 113, 228,
      161, 239, 130, 236, 109, 191, 251, 242, 245, 223,
      16, 47, 65, 189, 194, 151
    )

    /**
     * Filled once in init and indexed by decryptString; entries are only read, never replaced.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache parallel to encryptedStrings, so each entry is decoded at most once and later calls
     * return the interned result.
     */
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(31)
      val count = unpackStrings("", 5, 100, strings, 0)
      unpackStrings("", 19, 45, strings, count)
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(31)
    }

    // Splits a packed table of length-prefixed entries (the first length is given) into target, starting at start.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = -1
      while (true) {
        // Each entry takes length chars starting at pos; the char right after an entry gives the
        // next entry's length, and the loop ends when that position passes the end of the packed
        // text.
        pos++
        val chars = packed.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor PACKED_CHAR_KEYS[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) {
          return count
        }
        length = packed[pos].code
      }
    }

    // Decodes the table entry selected by the arguments and caches the result.
    private fun decryptString(selector: Int, keyBits: Int, salt: Int): String {
      // The index uses only the low 16 bits of selector xor salt xor 0x66c7, so distinct argument
      // triples can select the same cached entry.
      val index = (selector xor salt xor 0x66c7) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The seed is chosen by the low byte of the entry's first char, so each entry gets its own
        // offset from the lookup table.
        val seed = STRING_KEY_TABLE[chars[0].code and 0xff]
        val mixed = keyBits xor salt
        // The low byte of keyBits xor salt minus the seed, wrapped into 0..255, keys the even
        // positions; e.g. low byte 16 with seed 75 gives 16 - 75 + 256 = 197.
        var evenKey = (mixed and 0xff) - seed
        if (evenKey < 0) {
          evenKey += 256
        }
        // The second byte of the mix, minus the same seed and wrapped the same way, keys the odd
        // positions.
        var oddKey = ((mixed and 0xffff) ushr 8) - seed
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key rotates right by 3 within 8 bits and is mixed with the decoded char, so each
            // char's key depends on everything before it; e.g. key 1 rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  /**
   * Evaluates the message lambda only when debug logging is on, and prefixes every line with the
   * browser and request ids so interleaved requests can be told apart.
   */
  private fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      LOG.debug(
        decryptString(-2023982940 - 1553, -2023982940 - 5231, 66466889864281L.toInt()) + browserId +
        decryptString(-2023982940 - 1556, 2023982940 + 23877, 66466889864281L.toInt()) + requestId +
        decryptString(-2023982940 - 1555, -2023982940 - 12202, 66466889864281L.toInt()) + messageProvider()
      )
    }
  }
}

/**
 * One file-level logger shared by every handler instance.
 */
private val LOG = logger<FrontendCefResourceHandler>()
