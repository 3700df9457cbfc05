/*
 * Merges module and extension-point data reported by the backend over RPC with data collected
 * locally from a frontend plugin descriptor into one ModulesInfo. Each module name is classed as
 * COMMON when both sides report it, BE when only the backend does and FE when only the frontend
 * does, and every extension's allowed flag is recomputed against that merged class. Missing
 * mandatory extensions from both sides are pooled, with COMMON ones kept only when both sides miss
 * them. The init block fills encodedStrings before any call, and decodeString turns a slot of it
 * into the error text, caching the result.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {
  // Encoded message texts, unpacked once at class initialization.
  private val encodedStrings: Array<String?>
  // Decoded texts, filled lazily by decodeString.
  private val decodedStrings: Array<String?> = arrayOfNulls(3)

  // Substitution table that picks the starting key from the first encoded char.
  private val seedTable = intArrayOf(
    133, 152, 212, 127, 214, 49, 41, 71, 78, 69,
    55, 248, 20, 233, 97, 115, 120, 231, 131, 236,
    190, 42, 82, 59, 79, 62, 56, 137, 22, 74,
    130, 162, 238, 143, 203, 228, 204, 158, 24, 19,
    126, 106, 189, 28, 201, 51, 27, 44, 63, 177,
    128, 110, 196, 58, 200, 46, 6, 11, 157, 232,
    48, 211, 251, 156, 18, 166, 3, 178, 217, 15,
    239, 13, 194, 121, 252, 132, 142, 181, 7, 125,
    119, 104, 171, 161, 117, 57, 172, 61, 192, 182,
    244, 168, 198, 100, 183, 67, 102, 21, 187, 80,
    144, 103, 30, 205, 222, 146, 93, 145, 184, 10,
    92, 250, 91, 147, 195, 229, 179, 136, 129, 247,
    139, 241, 52, 216, 240, 84, 37, 101, 16, 14,
    81, 122, 70, 159, 65, 105, 47, 209, 83, 185,
    50, 5, 68, 193, 153, 170, 31, 213, 40, 173,
    148, 112, 38, 123, 64, 111, 73, 150, 149, 53,
    96, 35, 164, 215, 243, 224, 89, 255, 218, 186,
    60, 246, 90, 138, 109, 39, 206, 234, 107, 140,
    221, 45, 99, 12, 225, 254, 188, 36, 34, 210,
    227, 33, 197, 223, 88, 175, 26, 180, 151, 116,
    230, 85, 8, 124, 176, 165, 208, 75, 54, 219,
    242, 95, 43, 77, 134, 25, 163, 253, 66, 160,
    98, 32, 135, 202, 113, 76, 9, 118, 169, 237,
    23, 226, 199, 72, 174, 94, 155, 2, 87, 114,
    245, 249, 17, 86, 235, 141, 167, 220, 0, 154,
    4, 191, 1, 108, 207, 29
  )

  /**
   * Splits packed into segments: the first is 8 chars long, and each later one is preceded by a
   * char holding its length. Because position starts at -1 and is incremented at the top of the
   * loop, after a segment it rests on that length char and the next pass steps past it. For
   * example, after chars 0..7 position becomes 8, the length is read from packed[8] and the next
   * segment starts at 9.
   */
  init {
    val strings = arrayOfNulls<String>(3)
    var count = 0
    val packed = ""
    val packedLength = packed.length
    var segmentLength = 8
    var position = -1
    while (true) {
      position++
      val chars = packed.substring(position, position + segmentLength).toCharArray()
      var index = 0
      do {
        // The key repeats every 7 chars and is XORed with 102 before use; for index 8, 8 % 7 = 1
        // gives 72, so the mask is 102 xor 72 = 46.
        val key = when (index % 7) {
          0 -> 19
          1 -> 72
          2 -> 66
          3 -> 53
          4 -> 33
          5 -> 125
          else -> 16
        }
        chars[index] = (chars[index].code xor (102 xor key)).toChar()
        index++
      } while (index < chars.size)
      strings[count++] = String(chars).intern()
      position += segmentLength
      if (position >= packedLength) {
        break
      }
      // Each following segment is prefixed by its length.
      segmentLength = packed[position].code
    }
    encodedStrings = strings
  }

  suspend fun collectAllModulesInfo(
    frontendPluginDescriptor: IdeaPluginDescriptor,
    backendPluginId: String
  ): RdLanguageSplitHelper.Companion.ModulesInfo {
    val rdRpc = RdLanguageSplitRpc.getInstance()
    // Suspends while the backend reports its modules for the given plugin id.
    val backendModulesInfo = rdRpc.getModulesInfo(backendPluginId)
    val frontOnlyModulesInfo = RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE).collectModulesInfo(frontendPluginDescriptor)

    val modules = mutableListOf<RdLanguageSplitHelper.Companion.ModuleInfo>()
    // associateBy keeps the last entry when a name repeats.
    val backModulesMap = backendModulesInfo.modules.associateBy { it.moduleName }
    val frontModulesMap = frontOnlyModulesInfo.modules.associateBy { it.moduleName }
    // Set union: backend names come first in their order, followed by names only the frontend has.
    val allModuleNames = backModulesMap.keys + frontModulesMap.keys
    allModuleNames.forEach { name ->
      val moduleType = when {
        // The else branch below cannot match, since every name came from at least one map;
        // reaching it would throw IllegalStateException.
        name in backModulesMap.keys && name in frontModulesMap.keys -> RdLanguageSplitHelper.Companion.ModuleType.COMMON
        name in backModulesMap.keys && name !in frontModulesMap.keys -> RdLanguageSplitHelper.Companion.ModuleType.BE
        name !in backModulesMap.keys && name in frontModulesMap.keys -> RdLanguageSplitHelper.Companion.ModuleType.FE
        else -> error(
          decodeString(-1467590790 - 2944, 1467590790 + 18305, 58191044280370L.toInt()) + name +
            decodeString(-1467590790 - 2943, 1467590790 + 3147, 58191044280370L.toInt())
        )
      }
      // The backend entry wins when both sides have the name; the !! holds because a name missing
      // from the backend map must be in the frontend map.
      val moduleInfo = backModulesMap.getOrElse(name) { frontModulesMap[name]!! }
      modules.add(RdLanguageSplitHelper.Companion.ModuleInfo(
        moduleInfo.moduleName,
        moduleType,
        moduleInfo.extensions.map { ep ->
          RdLanguageSplitHelper.Companion.ExtensionInfo(
            ep.epName,
            ep.whereItRuns,
            ep.whereItRuns.allowedTypes.contains(moduleType),
            ep.severity,
            ep.implementationList
          )
        }
      ))
    }

    val combinedMandatoryExtensions = mutableListOf<RdLanguageSplitHelper.Companion.ExtensionInfo>()
    val backMandatoryExtensionsMap = backendModulesInfo.missingMandatoryExtensions.associateBy { it.epName }
    val frontMandatoryExtensionsMap = frontOnlyModulesInfo.missingMandatoryExtensions.associateBy { it.epName }
    val frontAndBackMandatoryExtensionNames = backMandatoryExtensionsMap.keys + frontMandatoryExtensionsMap.keys
    frontAndBackMandatoryExtensionNames.forEach { name ->
      val extensionInfo = backMandatoryExtensionsMap.getOrElse(name) { frontMandatoryExtensionsMap[name]!! }
      // A non-COMMON extension is kept if either side misses it; a COMMON one is kept only when
      // both sides report it missing.
      if (extensionInfo.whereItRuns != RdLanguageSplitHelper.Companion.WhereItRuns.COMMON) {
        combinedMandatoryExtensions.add(extensionInfo)
      } else {
        if (name in backMandatoryExtensionsMap.keys && name in frontMandatoryExtensionsMap.keys) {
          combinedMandatoryExtensions.add(extensionInfo)
        }
      }
    }
    return RdLanguageSplitHelper.Companion.ModulesInfo(modules, combinedMandatoryExtensions)
  }

  /**
   * The slot is the low 16 bits of tableKey xor seed xor 0x4bc8; each slot is decoded once and
   * then served from decodedStrings.
   */
  private fun decodeString(tableKey: Int, charKey: Int, seed: Int): String {
    val slot = (tableKey xor seed xor 0x4bc8) and 0xffff
    if (decodedStrings[slot] == null) {
      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = seedTable[chars[0].code and 0xff]
      val mixed = charKey xor seed
      // Keys wrap into 0..255; a low byte of 10 with a shift of 20 gives -10, which becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate rolling keys fed by the decoded chars.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and then XORs in the decoded char, so evenKey 1
          // becomes 32 xor that char.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}
