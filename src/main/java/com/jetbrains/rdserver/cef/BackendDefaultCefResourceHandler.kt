/*
 * Serves embedded-browser resource requests by fetching each URL through a JDK URLConnection and
 * relaying its status, headers and body back to CEF. processRequest opens the connection and
 * copies the request headers; for HTTP it also sets the method, turns off redirect following and
 * writes any post data. getResponseHeaders then reads status, MIME type and length from that same
 * connection, and readResponse streams the body in chunks. The shared connection field means
 * processRequest must run first, while cancel checks that it exists before closing the stream.
 */
package com.jetbrains.rdserver.cef

import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class BackendDefaultCefResourceHandler : CefResourceHandler {
  /**
   * One connection per handler instance; being lateinit, reading it before processRequest assigns
   * it throws, which only cancel guards against.
   */
  private lateinit var connection: URLConnection

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    try {
      connection = URL(request.url).openConnection()
      val writeHeaders = HashMap<String, String>()
      request.getHeaderMap(writeHeaders)
      for ((key, value) in writeHeaders) {
        connection.setRequestProperty(key, value)
      }
      (connection as? HttpURLConnection)?.apply {
        // A redirect is not followed, so its 3xx status and headers are passed on to CEF as they
        // are.
        instanceFollowRedirects = false
        requestMethod = request.method
        // write post data to output stream
        val data: ByteArray? = asByteArray(request.postData)
        // Null post data means no body is sent; doOutput must be set before outputStream is
        // opened.
        data?.let {
          doOutput = true
          outputStream.buffered().use {
            it.write(data)
          }
        }
      }
    } catch (e: IOException) {
      // Returning false without calling Continue tells CEF this handler will not serve the
      // request.
      LOG.debug(decodeString(1172159010 - 29052, -1172159010 - -(-18943).toChar().code, 64807933644357L.toInt()) + request.url, e)
      return false
    }

    // Continue signals CEF that response headers can now be requested through getResponseHeaders.
    callback.Continue()
    return true
  }


  override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
    for ((key, value) in connection.headerFields) {
      // The null key holds the HTTP status line, which is not a header; repeated values are joined
      // with ", ".
      if (key != null) {
        response.setHeaderByName(key, value.joinToString(), true)
      }
    }
    val httpConnection = (connection as? HttpURLConnection)
    // Non-HTTP connections report 200, and an HTTP connection whose code cannot be read reports
    // -1.
    response.status = httpConnection?.let {
      try {
        return@let httpConnection.responseCode
      } catch (e: IOException) {
        LOG.debug(decodeString(1949010900 - 7325, -1949010900 - -29135, 27940711246297L.toInt()), e)
      }
      return@let -1
    } ?: 200
    // A content type of "text/html; charset=UTF-8" yields "text/html"; a null content type stays
    // null.
    response.mimeType = connection.contentType?.substringBefore(';')
    // URLConnection gives -1 when the length is unknown.
    responseLength.set(connection.contentLength)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val t = try {
      connection.inputStream.read(dataOut, 0, bytesToRead)
    } catch (e: IOException) {
      LOG.debug(decodeString(722326770 - 11431, -722326770 - -11217, 91904432533182L.toInt()), e)
      -1
    }

    // A result of -1 (end of stream or read error) or 0 returns false, which ends the response.
    return if (t > 0) {
      bytesRead.set(t)
      true
    } else {
      false
    }
  }

  @Suppress("EmptyCatchBlock")
  override fun cancel() {
    // cancel may arrive before processRequest has assigned a connection.
    if (!::connection.isInitialized) return
    try {
      connection.inputStream.close()
    } catch (e: IOException) {
    }
  }

  companion object {
    // XOR pattern applied to the packed string segments
    private val SEGMENT_MASK = intArrayOf(125, 23, 84, 33, 87, 87, 27)

    // substitution table indexed by the first char of an encoded string
    private val SEED_TABLE = intArrayOf(
      49, 208, 81, 20, 115, 236, 14, 25, 168, 151, 165, 29, 209, 107, 56, 193,
      249, 31, 174, 96, 200, 181, 143, 108, 98, 225, 111, 182, 85, 185, 80, 205,
      113, 77, 201, 22, 199, 175, 235, 163, 244, 32, 147, 19, 172, 162, 212, 169,
      3, 46, 213, 167, 160, 237, 109, 207, 76, 122, 186, 90, 140, 155, 134, 218,
      128, 120, 116, 66, 97, 117, 53, 184, 152, 30, 196, 9, 114, 211, 215, 119,
      214, 118, 125, 170, 179, 103, 17, 89, 192, 16, 102, 227, 226, 240, 177, 195,
      24, 52, 12, 4, 11, 190, 106, 8, 15, 246, 150, 7, 145, 132, 27, 142,
      42, 73, 79, 65, 153, 121, 34, 62, 254, 245, 51, 100, 189, 146, 101, 133,
      203, 239, 180, 50, 138, 210, 36, 148, 47, 74, 157, 72, 92, 28, 166, 69,
      242, 6, 64, 129, 158, 139, 228, 154, 206, 191, 141, 144, 71, 18, 255, 94,
      124, 251, 220, 224, 58, 13, 55, 204, 0, 136, 37, 38, 110, 253, 149, 21,
      247, 68, 39, 188, 2, 35, 241, 112, 130, 135, 99, 126, 59, 183, 197, 202,
      198, 232, 23, 54, 75, 26, 83, 41, 234, 219, 95, 187, 104, 1, 67, 230,
      43, 93, 161, 84, 164, 63, 86, 238, 78, 91, 248, 194, 243, 229, 127, 131,
      176, 61, 156, 171, 82, 48, 178, 233, 250, 33, 173, 57, 44, 87, 217, 216,
      159, 221, 252, 5, 123, 40, 70, 10, 88, 137, 222, 60, 223, 231, 45, 105
    )

    /**
     * Seventeen-slot caches: unpack fills encodedStrings, and decodeString fills decodedStrings
     * lazily from them.
     */
    private val encodedStrings = arrayOfNulls<String>(17)
    private val decodedStrings = arrayOfNulls<String>(17)

    init {
      var count = unpack("", 7, 16, 0)
      count = unpack("", 8, 94, count)
    }

    // splits a packed string into length-prefixed segments and unmasks each of them
    private fun unpack(packed: String, firstLength: Int, key: Int, start: Int): Int {
      // Each segment after the first is preceded by one char whose code gives its length, which
      // pos++ then skips.
      var count = start
      var pos = -1
      var length = firstLength
      while (true) {
        pos++
        val chars = packed.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // Each char is unmasked with the key xored with the mask entry chosen by its position
          // modulo 7.
          chars[j] = (chars[j].code xor (key xor SEGMENT_MASK[j % 7])).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) return count
        length = packed[pos].code
      }
    }

    private fun decodeString(index: Int, salt: Int, key: Int): String {
      // The slot is derived from index, key and a constant, kept to its low 16 bits.
      val slot = (index xor key xor 0x46e5) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val seed = SEED_TABLE[chars[0].code and 0xff]
        val mixed = salt xor key
        // The low and high bytes of salt xor key each have the table seed subtracted, then are
        // wrapped back into 0 to 255.
        var low = (mixed and 0xff) - seed
        if (low < 0) {
          low += 256
        }
        var high = ((mixed and 0xffff) ushr 8) - seed
        if (high < 0) {
          high += 256
        }
        // Even positions use low and odd positions use high; after each char the key is rotated
        // right by three bits within a byte and xored with the decoded char.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor low).toChar()
            low = (((low ushr 3) or (low shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor high).toChar()
            high = (((high ushr 3) or (high shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Caching means each slot is decoded at most once.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

}
