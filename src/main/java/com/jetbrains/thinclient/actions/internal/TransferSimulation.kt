/*
 * Runs a simulated file transfer between frontend and backend, showing each stage under an IDE
 * background progress whose title comes from the bundle. The titles come from a seven-entry string
 * table that is unpacked when the file loads and decoded on demand by decodeString, which caches
 * each result. With front2Back false, the simulation launches and then a file is fetched from the
 * transmission service and handled. Otherwise a file of the given size is created, sent
 * asynchronously and then removed, whether the send succeeds or fails.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await

// Seed mixed into every encoded string lookup
private const val STRING_SEED = 116719476093711L

// Per-position keys used to unpack the encoded string table
private val STRING_XOR_KEYS = intArrayOf(61, 64, 73, 113, 47, 20, 72)

// Initial key offsets, chosen by the first character of an encoded string
private val STRING_SHIFTS = intArrayOf(
  118, 137, 138, 135, 218, 217, 57, 98, 54, 89, 91, 19, 146, 31, 242, 85,
  6, 55, 28, 143, 42, 111, 113, 147, 246, 188, 253, 126, 114, 43, 176, 11,
  148, 79, 10, 216, 95, 152, 128, 127, 45, 49, 67, 185, 53, 8, 129, 21,
  231, 220, 72, 47, 27, 52, 41, 24, 149, 50, 167, 93, 46, 232, 3, 7,
  61, 254, 159, 107, 189, 214, 183, 29, 222, 229, 153, 0, 13, 196, 1, 211,
  136, 96, 182, 23, 205, 247, 180, 132, 255, 240, 173, 191, 206, 30, 51, 230,
  179, 174, 82, 192, 108, 194, 155, 59, 112, 36, 204, 141, 56, 236, 172, 226,
  69, 125, 210, 186, 168, 20, 139, 80, 18, 71, 241, 165, 164, 63, 190, 106,
  38, 121, 163, 92, 117, 227, 81, 16, 158, 17, 26, 115, 250, 170, 161, 160,
  5, 252, 60, 151, 245, 201, 198, 25, 84, 22, 68, 58, 212, 166, 239, 86,
  9, 40, 124, 175, 187, 100, 238, 104, 64, 130, 221, 88, 48, 35, 110, 144,
  119, 224, 228, 213, 237, 65, 99, 223, 74, 154, 133, 33, 225, 131, 244, 44,
  105, 73, 122, 77, 199, 181, 200, 142, 243, 134, 145, 34, 251, 249, 15, 32,
  62, 2, 4, 178, 177, 203, 101, 208, 37, 94, 140, 103, 120, 156, 235, 66,
  14, 97, 116, 234, 157, 248, 123, 78, 233, 75, 87, 215, 209, 169, 83, 150,
  76, 109, 70, 197, 184, 202, 12, 102, 90, 195, 219, 171, 207, 39, 193, 162
)

// Encoded strings, unpacked from length-prefixed chunks of two blobs
private val encodedStrings: Array<String?> = arrayOfNulls<String>(7).also { table ->
  var count = 0
  // Each triple gives a blob, the length of its first chunk as a char code, and a key applied to
  // that whole blob.
  for ((blob, firstLength, blobKey) in listOf(Triple("", ' ', 89), Triple("", '#', 10))) {
    var length = firstLength.code
    var offset = 0
    while (true) {
      val chars = blob.substring(offset, offset + length).toCharArray()
      for (index in chars.indices) {
        // Each char is XORed with the blob key combined with a per-position key that repeats every
        // seven characters.
        chars[index] = (chars[index].code xor (blobKey xor STRING_XOR_KEYS[index % 7])).toChar()
      }
      // count runs across both blobs, so their chunks fill the seven slots in order.
      table[count++] = String(chars).intern()
      offset += length
      if (offset >= blob.length) break
      // After each chunk, the next char holds the following chunk's length and is skipped.
      length = blob[offset].code
      offset++
    }
  }
}

/**
 * Filled lazily by decodeString, one slot per encoded entry.
 */
private val decodedStrings = arrayOfNulls<String>(7)

// Decodes and caches one entry of the encoded string table
private fun decodeString(index: Int, key: Int, seed: Int): String {
  // The index and seed select one of the seven slots, so every call site's index must map into
  // 0..6.
  val slot = (index xor seed xor 0xded) and 0xffff
  // A cached slot is returned without checking key, so the first decode of a slot is the one
  // reused.
  decodedStrings[slot]?.let { return it }
  val chars = encodedStrings[slot]!!.toCharArray()
  // The low byte of the first encoded char picks the shift subtracted from both starting keys.
  val shift = STRING_SHIFTS[chars[0].code and 0xff]
  val mixed = key xor seed
  // Low byte of key xor seed, minus shift, wrapped into 0..255.
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) {
    evenKey += 256
  }
  // The second byte of the mixed key seeds the odd-position key the same way.
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) {
    oddKey += 256
  }
  // Even and odd positions use separate keys that roll forward after each char.
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor evenKey).toChar()
      // Rotates the byte right by three (0x01 becomes 0x20), then mixes in the decoded char, so
      // each char depends on earlier chars of the same parity.
      evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
    } else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
    }
  }
  val result = String(chars).intern()
  decodedStrings[slot] = result
  return result
}

internal suspend fun CoroutineScope.runTransferSimulation(
  front2Back: Boolean,
  project: Project,
  fileTransmissionService: ThinClientFileTransmission,
  request: FileTransmissionRequest,
  fileName: String,
  fileSize: Long
) {
  if (!front2Back) {
    // transfer to frontend
    withBackgroundProgress(
      project,
      PlatformFrontendSplitBundle.message(decodeString(-555139354, -555129287, STRING_SEED.toInt())),
      cancellable = false
    ) {
      // The simulation runs to completion, without cancellation, before the file is requested.
      FileTransferSimulationApi.getInstance().launchTransfer(false, fileName, fileSize)
    }
    val receivedFile = withBackgroundProgress(
      project,
      PlatformFrontendSplitBundle.message(decodeString(-555139353, 555148006, STRING_SEED.toInt())),
      cancellable = true
    ) {
      // A null result from the service skips the handling stage.
      fileFromService(fileTransmissionService, request)
    }
    if (receivedFile != null) {
      // Uses the same title as the cleanup on a failed send.
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decodeString(-555139359, -555148301, STRING_SEED.toInt())),
        cancellable = false
      ) {
        handleReceivedFile(receivedFile)
      }
    }
  } else {
    // transfer to backend
    val newFile = withBackgroundProgress(
      project,
      PlatformFrontendSplitBundle.message(decodeString(-555139358, 555148936, STRING_SEED.toInt())),
      cancellable = false
    ) {
      createFile(fileSize)
    }
    try {
      // The send starts before the simulation launches, and its future is awaited afterwards.
      val future = fileTransmissionService.sendFileAsync(newFile, request)
      FileTransferSimulationApi.getInstance().launchTransfer(true, fileName, fileSize)
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decodeString(-555139357, 555144840, STRING_SEED.toInt())),
        cancellable = true
      ) {
        future.await()
      }
    } catch (e: Throwable) {
      // Throwable also catches coroutine cancellation, so the created file is removed on cancel as
      // well as on error.
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decodeString(-555139359, -555148301, STRING_SEED.toInt())),
        cancellable = false
      ) {
        removeFile(newFile)
      }
      // Rethrows so the caller still sees the original failure.
      throw e
    }
    // After a successful send, the local file is removed.
    withBackgroundProgress(
      project,
      PlatformFrontendSplitBundle.message(decodeString(-555139360, -555134368, STRING_SEED.toInt())),
      cancellable = false
    ) {
      removeFile(newFile)
    }
  }
}
