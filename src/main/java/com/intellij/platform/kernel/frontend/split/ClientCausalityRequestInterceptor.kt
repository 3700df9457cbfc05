/*
 * Attaches causality data to outgoing RPC calls and waits on causality data carried back in
 * replies. interceptCallRequest runs withClock and then withPatchEngine. Each returns a copy of
 * the request with one more meta entry, or the request unchanged when its data is unavailable.
 * interceptCallResult reads a vector clock from the reply's meta and suspends on it, turning a
 * clock timeout into RpcCausalityTimeout. Every meta key and log text comes from decryptString,
 * which decodes entries of a ten-slot string table filled by unpackStrings when the object
 * initializes, and caches each decoded entry.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext

import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.clientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage.CallRequest
import fleet.rpc.core.RpcMessage.CallResult
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLoggers

import kotlin.coroutines.coroutineContext

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * A single shared instance, so the string table and decode cache below are shared by every call.
 */
internal object ClientCausalityRequestInterceptor : RpcInterceptor {
  // per-character keys used while unpacking the packed string table
  private val chunkKeys = intArrayOf(71, 22, 56, 106, 36, 41, 44)

  // offset chosen by the first character of an encoded string
  private val shiftTable = intArrayOf(
    45, 226, 207, 53, 92, 231, 21, 222, 178, 83,
    119, 54, 33, 0, 102, 16, 194, 69, 62, 196,
    220, 152, 156, 137, 67, 232, 32, 57, 98, 111,
    142, 41, 70, 26, 123, 48, 12, 5, 52, 255,
    40, 73, 90, 164, 11, 131, 66, 173, 145, 219,
    68, 42, 55, 61, 59, 97, 147, 161, 117, 229,
    204, 115, 191, 63, 154, 58, 22, 24, 13, 17,
    87, 100, 200, 125, 149, 6, 172, 155, 201, 150,
    199, 160, 213, 230, 217, 130, 15, 77, 202, 107,
    203, 3, 7, 170, 180, 163, 166, 143, 27, 189,
    198, 46, 214, 96, 181, 209, 44, 91, 129, 104,
    228, 108, 39, 9, 64, 109, 80, 49, 127, 36,
    144, 249, 223, 60, 215, 37, 76, 78, 135, 116,
    118, 128, 113, 254, 72, 221, 237, 93, 25, 153,
    190, 158, 110, 248, 124, 148, 240, 183, 1, 74,
    169, 47, 8, 38, 20, 177, 122, 14, 139, 251,
    43, 2, 99, 165, 176, 243, 234, 250, 225, 197,
    175, 193, 103, 239, 79, 208, 112, 188, 106, 101,
    29, 168, 95, 235, 206, 114, 179, 134, 121, 34,
    75, 182, 56, 23, 141, 195, 88, 31, 94, 50,
    105, 216, 212, 218, 246, 186, 10, 241, 238, 151,
    227, 30, 82, 247, 184, 132, 89, 86, 224, 210,
    205, 136, 171, 245, 19, 242, 233, 133, 138, 236,
    35, 159, 71, 65, 140, 84, 187, 18, 81, 28,
    244, 146, 192, 4, 162, 120, 85, 126, 157, 211,
    174, 167, 252, 185, 51, 253,
  )

  /**
   * The second unpackStrings call starts writing at the count returned by the first, so the two
   * segments fill consecutive slots without overlap.
   */
  private val encryptedStrings: Array<String?> = arrayOfNulls<String>(10).also { strings ->
    val count = unpackStrings("", 47, 46, strings, 0)
    unpackStrings("", 39, 32, strings, count)
  }
  /**
   * Parallel to encryptedStrings by index; a slot stays null until decryptString first decodes it.
   */
  private val decryptedStrings = arrayOfNulls<String>(10)

  @Suppress("XsUnstableApiUsage")
  private val log = KLoggers.logger(ClientCausalityRequestInterceptor::class)

  /**
   * The serializers are nullable, so decoding a JSON null yields null, which interceptCallResult
   * treats as "no clock".
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  override suspend fun interceptCallRequest(request: CallRequest): CallRequest {
    // The clock entry is added first, then the patch-engine entry; each step keeps the meta
    // produced by the step before it.
    return withPatchEngine(withClock(request))
  }

  private suspend fun withClock(request: CallRequest): CallRequest {
    // toInt keeps only the low 32 bits of this Long, and those bits are the key passed to
    // decryptString.
    val stringKey = 29785250368303L
    // callers may opt out of causality tracking
    if (coroutineContext[WithoutCausalityContextElement] != null) return request
    if (!DbContext.isBound()) return request

    // With no client clock yet, nothing is attached and the request goes out as is.
    val clock = db().clientClock ?: return request

    val jsonObject = Json.encodeToJsonElement(clockSerializer, clock.compressed())
    // Map plus returns a new map, so an existing entry under the same key is replaced rather than
    // duplicated.
    return request.copy(
      meta = request.meta + (decryptString(-347859780 + (65536 - 11890), -347859780 + (65536 - 28037), stringKey.toInt()) to jsonObject),
    )
  }

  private fun withPatchEngine(request: CallRequest): CallRequest {
    val stringKey = 24605848067215L
    val application = ApplicationManager.getApplication()
    val frontendSession = getFrontendSessionOrNull(application) ?: return request
    if (frontendSession.isDisposed) return request
    val requestExecutor = FrontendAsyncRequestExecutor.getInstance(frontendSession)
    val lastQueuedRequestId = requestExecutor.lastQueuedRequest
    // -1 is treated as "nothing queued", so no synchronization entry is sent.
    if (lastQueuedRequestId == -1L) return request
    val patchEngineSynchronizationData = PatchEngineSynchronizationData(lastQueuedRequestId)
    val json = Json.encodeToJsonElement(patchEngineSerializer, patchEngineSynchronizationData)

    return request.copy(
      meta = request.meta + (decryptString(-19529430 - (65536 - 12478), -19529430 - (65536 - 2255), stringKey.toInt()) to json)
    )
  }

  override suspend fun interceptCallResult(displayName: String, result: CallResult) {
    val stringKey = 109685187950046L
    try {
      // A reply without this meta key is not waited on at all.
      val json = result.meta[decryptString(313126230 + 27496, -313126230 - 10090, stringKey.toInt())] ?: return
      val clock = Json.decodeFromJsonElement(clockSerializer, json) ?: return
      log.trace {
        "${decryptString(313126230 + 27497, -313126230 - 27045, stringKey.toInt())}${coroutineContext[Transactor]}" +
        "${decryptString(313126230 + 27494, -313126230 - 11221, stringKey.toInt())}$clock"
      }
      // Suspends until the clock is reached. A timeout arrives as
      // TimedOutWaitingForClockException, handled below.
      clock.await()
    }
    catch (timedOut: TimedOutWaitingForClockException) {
      log.warn(timedOut) { displayName + decryptString(313126230 + 27495, 313126230 + (65536 - 29125), stringKey.toInt()) }
      // The caller sees RpcCausalityTimeout with the original exception as its cause, after the
      // warning names the call via displayName.
      throw RpcCausalityTimeout(decryptString(313126230 + 27484, 313126230 + 22889, stringKey.toInt()), timedOut)
    }
  }

  // splits a packed segment into length-prefixed chunks and decodes each into the target table
  private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
    var count = start
    var length = firstLength
    // Starts at -1 because the loop increments first, which also skips each length character after
    // the first chunk.
    var position = -1
    while (true) {
      position++
      val chars = data.substring(position, position + length).toCharArray()
      var index = 0
      do {
        // Each character's key depends only on its index within the chunk, cycling through the
        // seven chunkKeys; index 8 uses chunkKeys[1].
        chars[index] = (chars[index].code xor (key xor chunkKeys[index % 7])).toChar()
        index++
      }
      while (index < chars.size)
      target[count++] = String(chars).intern()
      position += length
      if (position >= data.length) return count
      // The character after a chunk gives the next chunk's length, and the increment at the loop's
      // top then skips it.
      length = data[position].code
    }
  }

  // decodes an entry of the string table once and caches the result
  private fun decryptString(id: Int, seed: Int, key: Int): String {
    // The result must land in 0..9, the table size, or the array access fails.
    val index = (id xor key xor 0x6d64) and 0xffff
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first encoded character picks the shift, so the shift depends on the stored text, not
      // on the arguments.
      val shift = shiftTable[chars[0].code and 0xff]
      val mixed = seed xor key
      // Wraps to 0..255. For example, low byte 10 and shift 200 give -190, then 66.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the just-decoded character, so each even
          // position depends on the ones before it; key 9 rotates to 33 before the xor.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Cached after the first call, so later calls with the same index skip decoding entirely.
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }
}
