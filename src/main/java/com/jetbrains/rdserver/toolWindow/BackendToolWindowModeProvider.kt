/*
 * Picks the ToolWindowExtractorMode the backend uses for a tool window id.
 * getBackendToolWindowMode tries, in order, a registry override parsed by getForcedMode, a
 * view-model extractor found for the session, a registered ToolWindowExtractorEP, the factory
 * type, and finally the fixed id checks in getDefaultMode. It then replaces unsupported modes with
 * DISABLE for controller sessions. The ids, registry keys and bundle keys it compares against are
 * kept masked in encryptedStrings, which is filled once when the object initializes. decryptString
 * unmasks a slot on first use and caches the result in decryptedStrings.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

object BackendToolWindowModeProvider {
    /**
     * Seven values cycled by a char's position within its chunk (i % 7); each is combined with the
     * blob key before being XORed into that char.
     */
    private val CHUNK_MASK = intArrayOf(18, 52, 75, 105, 44, 26, 117)

    /**
     * Holds 256 entries, so any low byte of a stored string's first char is a valid index; the
     * chosen entry is subtracted from both mask bytes in decryptString.
     */
    private val STRING_OFFSETS = intArrayOf(
      196, 38, 214, 44, 8, 27, 204, 15, 217, 172,
      98, 113, 119, 252, 150, 229, 105, 184, 139, 146,
      122, 0, 158, 106, 248, 171, 218, 199, 23, 134,
      20, 63, 114, 47, 151, 78, 253, 1, 93, 180,
      213, 89, 71, 11, 211, 186, 76, 123, 179, 59,
      13, 75, 57, 53, 241, 220, 188, 155, 141, 36,
      97, 247, 251, 225, 37, 230, 157, 28, 40, 118,
      49, 35, 101, 7, 234, 22, 137, 243, 56, 207,
      185, 166, 223, 124, 72, 46, 245, 148, 193, 231,
      144, 219, 187, 90, 200, 197, 51, 205, 112, 24,
      227, 143, 73, 64, 99, 110, 2, 162, 176, 85,
      215, 201, 255, 202, 135, 212, 87, 111, 189, 195,
      74, 235, 12, 242, 173, 198, 117, 221, 183, 30,
      190, 182, 154, 149, 62, 145, 121, 31, 237, 177,
      5, 107, 50, 147, 233, 164, 131, 102, 17, 136,
      33, 34, 83, 94, 152, 45, 77, 167, 68, 170,
      96, 66, 208, 130, 39, 88, 21, 92, 6, 210,
      86, 133, 228, 82, 79, 4, 244, 246, 103, 42,
      129, 226, 108, 10, 80, 192, 156, 29, 61, 238,
      175, 165, 216, 48, 254, 224, 104, 160, 26, 163,
      60, 250, 100, 153, 81, 14, 25, 95, 142, 127,
      159, 9, 191, 16, 109, 132, 41, 181, 91, 67,
      69, 178, 239, 236, 140, 240, 125, 19, 115, 54,
      126, 232, 161, 70, 58, 168, 55, 174, 206, 3,
      194, 209, 138, 32, 116, 43, 18, 65, 84, 120,
      128, 222, 203, 249, 52, 169,
    )

    /**
     * Holds 25 slots filled in the order the chunks are read; decryptString addresses them by that
     * position.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(25).also { strings ->
        var count = 0
        // Each blob is a run of chunks; every chunk after the first is prefixed with its length.
        fun readBlob(blob: String, firstLength: Int, key: Int) {
            // Starting at -1 makes the first increment land on 0, because the first chunk has no
            // length prefix; on later passes the increment steps over the length char. With
            // firstLength 7, chars 0..6 are read, blob[7] gives the next length, and reading
            // resumes at 8.
            var position = -1
            var length = firstLength
            while (true) {
                position++
                val chars = blob.substring(position, position + length).toCharArray()
                for (i in chars.indices) {
                    // i restarts at 0 for each chunk, so the mask cycle realigns at every chunk
                    // boundary.
                    chars[i] = (chars[i].code xor (key xor CHUNK_MASK[i % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                position += length
                if (position >= blob.length) break
                // The next chunk's length is the code of this single char.
                length = blob[position].code
            }
        }
        readBlob("", 7, 75)
        readBlob("", '1'.code, 37)
    }

    /**
     * Parallel to encryptedStrings by slot; a null entry means that slot has not been unmasked
     * yet.
     */
    private val decryptedStrings = arrayOfNulls<String>(25)

    /**
     * A null id always yields DISABLE. A registry override wins over everything else, and
     * getDefaultMode runs only when every earlier source yields null and the factory is not a
     * ViewModelToolWindowFactory.
     */
    fun getBackendToolWindowMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
        if (id == null) return ToolWindowExtractorMode.DISABLE
        val mode = getForcedMode(id)
                   ?: findViewModelExtractor(id, session)?.let { it.mode }
                   ?: ToolWindowExtractorEP.EP_NAME.findFirstSafe { it.id == id }?.let { it.mode }
                   ?: if (findToolWindowFactory(id) is ViewModelToolWindowFactory) ToolWindowExtractorMode.PER_CLIENT
                   else getDefaultMode(id, session)
        // Only sessions that are controllers have unsupported modes turned into DISABLE; other
        // sessions get the mode unchanged.
        return if (session.isController && mode.isUnsupported) ToolWindowExtractorMode.DISABLE
        else mode
    }

    private fun getDefaultMode(id: String, session: ClientProjectSession): ToolWindowExtractorMode {
        // toInt keeps only the low 32 bits of the Long literal; the same key unmasks every string
        // in this method.
        val key = 26058878454871L.toInt()
        return when {
            id == decryptString(-1311879630 - -5272, 1311879630 + 4800, key) -> ToolWindowExtractorMode.MIRROR
            id == decryptString(-1311879630 - -5271, -1311879630 - 13821, key) -> ToolWindowExtractorMode.MIRROR
            id == decryptString(-1311879630 - -5270, 1311879630 - 8952, key) -> ToolWindowExtractorMode.MIRROR
            id == decryptString(-1311879630 - -5277, 1311879630 + 723, key) -> ToolWindowExtractorMode.MIRROR
            id == decryptString(-1311879630 - -5276, 1311879630 - 3578, key) -> ToolWindowExtractorMode.FALLBACK
            id == decryptString(-1311879630 - -5275, 1311879630 + 12154, key) -> ToolWindowExtractorMode.DISABLE
            // The first six ids get a fixed mode for any session; only after those does the app
            // session's controller flag split the remaining checks.
            session.appSession.isController -> when {
              // A registry flag chooses between PROJECTOR_INSTANCING and PER_CLIENT for this id.
              id == decryptString(-1311879630 - -5274, 1311879630 - 11566, key) -> if (Registry.`is`(decryptString(-1311879630 - -5265, 1311879630 - 11784, key))) ToolWindowExtractorMode.PROJECTOR_INSTANCING else ToolWindowExtractorMode.PER_CLIENT
              id == decryptString(-1311879630 - -5264, 1311879630 + 5914, key) && !Registry.`is`(decryptString(-1311879630 - -5263, 1311879630 + 9934, key)) -> ToolWindowExtractorMode.MIRROR
              // This id maps to FALLBACK only when useLuxDebugger is false; otherwise it falls
              // through to the later branches.
              id == decryptString(-1311879630 - -5262, -1311879630 - 8185, key) && !BackendDebuggerHost.useLuxDebugger(session.appSession) -> ToolWindowExtractorMode.FALLBACK
              id == decryptString(-1311879630 - -5269, 1311879630 + 1463, key) -> if (Registry.`is`(decryptString(-1311879630 - -5268, -1311879630 - 4546, key))) ToolWindowExtractorMode.PROJECTOR_INSTANCING else ToolWindowExtractorMode.FALLBACK
              else -> ToolWindowExtractorMode.PROJECTOR_STEALING
            }
            else -> when {
              // Here the registry flag must be on for MIRROR, the reverse of the negated check
              // used for controllers.
              id == decryptString(-1311879630 - -5267, -1311879630 - 7141, key) && Registry.`is`(decryptString(-1311879630 - -5266, -1311879630 - 3184, key)) -> ToolWindowExtractorMode.MIRROR
              id == decryptString(-1311879630 - -5289, -1311879630 - -9829, key) -> ToolWindowExtractorMode.MIRROR
              id == decryptString(-1311879630 - -5288, 1311879630 + 10809, key) -> ToolWindowExtractorMode.PER_CLIENT
              id == decryptString(-1311879630 - -5287, -1311879630 - 7827, key) -> ToolWindowExtractorMode.PER_CLIENT
              else -> ToolWindowExtractorMode.UNSUPPORTED
            }
        }
    }

    /**
     * Returns true if the tool window is safe to use.
     */
    fun isSafeToolWindow(id: String): Boolean {
        val key = 3238180435827L.toInt()
        return when (id) {
            // Only these two stored ids give true; every other id gives false.
            decryptString(224916120 - 6298, -224916120 - -22971, key) -> true
            decryptString(224916120 - 6301, 224916120 - 24537, key) -> true
            else -> false
        }
    }

    private fun getForcedMode(id: String): ToolWindowExtractorMode? {
        // The registry value lists overrides; an empty value means no override and skips parsing.
        val modeOverrideRegistryValue = Registry.stringValue(decryptString(-688979070, -688958333, 109165872737547L.toInt()))
        if (modeOverrideRegistryValue.isEmpty()) {
            return null
        }

        // Entries are "id=MODE" separated by ';', and the first entry whose trimmed id matches and
        // whose mode parses wins. With "A=MIRROR;B=X" and id "B", the A entry yields null, and "X"
        // fails valueOf and is logged, so the result is null. Entries without '=' are ignored, and
        // limit 2 keeps any further '=' inside the mode text.
        return modeOverrideRegistryValue.split(';').firstNotNullOfOrNull {
            val parts = it.split('=', limit = 2)
            when (parts.size) {
                2 -> {
                    val (modeRegistrationId, mode) = parts[0].trim() to parts[1].trim()
                    if (id == modeRegistrationId) {
                        try {
                            ToolWindowExtractorMode.valueOf(mode)
                        }
                        catch (e: IllegalArgumentException) {
                            Logger.getInstance(BackendToolWindowModeProvider::class.java).warn(e)
                            null
                        }
                    }
                    else
                        null
                }
                else -> null
            }
        }
    }

    fun getSupportedToolWindowsList() = when {
        // CLion and AppCode get a separate bundle message key.
        PlatformUtils.isCLion() || PlatformUtils.isAppCode() -> SplitBackendBundle.message(decryptString(-390270438, -390288448, 88450946768017L.toInt()))
        else -> SplitBackendBundle.message(decryptString(-390270443, -390293035, 88450946768017L.toInt()))
    }

    // Lazily unmasks and caches one of the stored strings.
    private fun decryptString(index: Int, seed: Int, key: Int): String {
        // The slot is the low 16 bits of index xor key xor a constant, and it must come out in
        // 0..24 to address the arrays.
        val slot = (index xor key xor 0xffffee9c.toInt()) and 0xffff
        decryptedStrings[slot]?.let { return it }
        val chars = encryptedStrings[slot]!!.toCharArray()
        val offset = STRING_OFFSETS[chars[0].code and 0xff]
        val mixed = seed xor key
        // The two mask bytes come from the low and second bytes of seed xor key, minus the offset,
        // wrapped into 0..255. A low byte of 16 with offset 40 gives -24, which wraps to 232.
        var evenMask = (mixed and 0xff) - offset
        if (evenMask < 0) evenMask += 256
        var oddMask = ((mixed and 0xffff) ushr 8) - offset
        if (oddMask < 0) oddMask += 256
        for (i in chars.indices) {
            if (i % 2 == 0) {
                chars[i] = (chars[i].code xor evenMask).toChar()
                // Rotates the 8-bit mask right by 3 and XORs in the char just unmasked, so each
                // char depends on the earlier chars of the same parity. A mask of 1 rotates to
                // 0x20.
                evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
            }
            else {
                chars[i] = (chars[i].code xor oddMask).toChar()
                oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
            }
        }
        // Interned and cached, so later calls for this slot return the same instance without
        // unmasking again.
        val result = String(chars).intern()
        decryptedStrings[slot] = result
        return result
    }
}
