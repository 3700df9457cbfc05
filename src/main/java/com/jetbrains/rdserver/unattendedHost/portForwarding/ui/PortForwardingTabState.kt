/*
 * Holds the reactive state of a port-forwarding management tab: three per-type lists of forwarded
 * ports, a combined list rebuilt from them, and flags for selection, remote mode, saving, unsaved
 * changes and input errors. Adding and removing go through methods that route each port to the
 * list matching its runtime type. Every change to a per-type list fires the advice set in init,
 * which rebuilds allForwardedPorts in reverse, direct, exposed order. Index-based removal counts
 * positions across that same order, so indexes into the combined list line up. The companion
 * object decodes the text of the error raised for an unsupported port type and caches it.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

/**
 * State keeper for the Port Forwarding management UI
 */
data class PortForwardingTabState(
    var isSaving: Boolean = false,
    val hasPorts: Property<Boolean> = Property(false),
    val selectedPort: Property<ForwardedPortUiData?> = Property(null),
    val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
    val isRemote: Property<Boolean> = Property(false),
    val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),
    var hasNoInputErrors: Property<Boolean> = Property(true),
) {
    /**
     * This order (reverse, direct, exposed) must match the order in updateAllForwardedPortsList,
     * or indexes passed to removeForwardedPortAt stop pointing at the same entry as in
     * allForwardedPorts.
     */
    val allListsForForwardedPorts = listOf(reverseForwardPorts, directForwardPorts, exposedPorts)

    // Keeps allForwardedPorts in sync with every change of the per-type lists
    init {
        // Subscriptions use an eternal lifetime, so they are never removed while this object
        // exists.
        allListsForForwardedPorts.forEach { list -> list.advise(Lifetime.Eternal) { updateAllForwardedPortsList() } }
    }

    /**
     * Treats the three lists as one sequence. Example: with sizes 2, 3 and 1, index 4 passes the
     * first list (4 − 2 = 2) and removes directForwardPorts[2]. An index of 6 or more runs past
     * every list and returns null.
     */
    fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
        var countedIndex = index

        for (list in allListsForForwardedPorts) {
            if (countedIndex < list.size) {
                // Removing from a per-type list fires its advice, so the combined list is rebuilt
                // as well.
                return list.removeAt(countedIndex)
            }

            countedIndex -= list.size
        }

        return null
    }

    fun addForwardedPort(portData: ForwardedPortUiData) {
        // Fails with an error for any subtype other than the three handled in
        // findTargetForwardedPortsList.
        findTargetForwardedPortsList(portData).add(portData)
    }

    /**
     * Ports are added one at a time, so the combined list is rebuilt once per element.
     */
    fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
        for (data in portsData) {
            addForwardedPort(data)
        }
    }

    fun removeForwardedPort(portData: ForwardedPortUiData) {
        // Removal uses the list's equality check. If the port is absent, nothing changes and no
        // rebuild is triggered.
        findTargetForwardedPortsList(portData).remove(portData)
    }

    private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData): ViewableList<ForwardedPortUiData> {
        // Any other subtype throws IllegalStateException whose message ends with the runtime
        // class's simple name.
        return when (portUiData) {
            is ForwardedReversePortUiData -> reverseForwardPorts
            is ForwardedExposedPortUiData -> exposedPorts
            is ForwardedDirectPortUiData -> directForwardPorts
            else -> error(
                decryptString(-1107934710 - -26561, 1107934710 - 48403, 71469363708593L.toInt()) +
                    portUiData::class.java.simpleName
            )
        }
    }

    private fun updateAllForwardedPortsList() {
        // A full clear-and-refill on each change means observers of allForwardedPorts see a clear
        // followed by adds, not a single-item change.
        allForwardedPorts.clear()
        allForwardedPorts.addAll(reverseForwardPorts)
        allForwardedPorts.addAll(directForwardPorts)
        allForwardedPorts.addAll(exposedPorts)
    }

    companion object {
        // Per-position XOR keys used when unpacking the encoded string blocks
        private val BLOCK_XOR_KEYS = intArrayOf(35, 39, 50, 56, 85, 122, 86)

        // Substitution table indexed by the low byte of an encoded string's first char
        private val SHIFT_TABLE = intArrayOf(
            144, 86, 234, 39, 110, 70, 250, 80, 17, 208,
            231, 142, 141, 91, 228, 98, 1, 229, 158, 100,
            105, 155, 177, 209, 174, 217, 241, 58, 27, 199,
            74, 146, 6, 97, 197, 62, 130, 152, 87, 85,
            18, 83, 201, 215, 31, 166, 175, 163, 211, 189,
            219, 78, 184, 45, 200, 46, 249, 237, 33, 66,
            14, 103, 36, 40, 232, 240, 60, 204, 129, 131,
            246, 84, 89, 23, 76, 38, 37, 108, 121, 161,
            69, 186, 35, 42, 67, 11, 104, 53, 95, 21,
            64, 236, 230, 132, 113, 207, 22, 171, 198, 115,
            0, 114, 170, 147, 61, 5, 24, 25, 7, 52,
            3, 72, 235, 140, 213, 195, 82, 43, 47, 106,
            107, 99, 225, 244, 202, 149, 162, 92, 79, 242,
            233, 254, 178, 75, 63, 32, 206, 139, 122, 179,
            216, 71, 133, 4, 19, 227, 210, 160, 34, 154,
            196, 203, 77, 172, 118, 55, 176, 9, 134, 169,
            51, 124, 57, 159, 54, 44, 248, 212, 191, 251,
            50, 164, 10, 29, 109, 93, 192, 20, 56, 182,
            102, 168, 90, 119, 252, 59, 150, 205, 243, 136,
            28, 111, 187, 188, 117, 223, 26, 123, 116, 94,
            13, 41, 81, 49, 157, 135, 120, 12, 96, 127,
            173, 185, 101, 194, 224, 112, 68, 226, 148, 15,
            151, 73, 125, 218, 181, 138, 126, 180, 245, 8,
            165, 247, 190, 156, 137, 220, 153, 143, 88, 239,
            65, 30, 2, 145, 253, 183, 221, 238, 222, 48,
            255, 16, 193, 214, 167, 128,
        )

        /**
         * Both arrays have 34 slots. Encoded entries are filled by init, and decoded entries are
         * filled lazily by decryptString.
         */
        private val encryptedStrings: Array<String?> = arrayOfNulls(34)
        private val decryptedStrings: Array<String?> = arrayOfNulls(34)

        init {
            var index = 0
            // The first call returns the next free slot, which becomes the start of the second
            // call, so entries from both blocks sit consecutively.
            index = unpackStrings("", 8, 73, index)
            unpackStrings("", 19, 66, index)
        }

        // Splits a length-prefixed block into entries and stores them into encryptedStrings
        private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
            var index = start
            var length = firstLength
            var offset = 0
            while (true) {
                val chars = data.substring(offset, offset + length).toCharArray()
                var position = 0
                do {
                    // Each character is XORed with the block key combined with BLOCK_XOR_KEYS,
                    // cycled by position modulo 7.
                    chars[position] = (chars[position].code xor (key xor BLOCK_XOR_KEYS[position % 7])).toChar()
                    position++
                } while (position < chars.size)
                encryptedStrings[index++] = String(chars).intern()
                offset += length
                if (offset >= data.length) {
                    return index
                }
                // After the first entry, whose length is given by the caller, each entry's length
                // is read from the single character before it.
                length = data[offset].code
                offset++
            }
        }

        // Decodes an entry of encryptedStrings once and caches the result
        private fun decryptString(id: Int, seed: Int, key: Int): String {
            // The slot is the low 16 bits of the mixed arguments. It must fall below 34, or the
            // array access throws.
            val slot = (id xor key xor 0xffffeb77.toInt()) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                val shift = SHIFT_TABLE[chars[0].code and 0xff]
                val mixed = seed xor key
                // Wraps into 0..255. Example: a low byte of 10 with a shift of 30 gives −20, which
                // becomes 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The odd-position key comes from the second byte of mixed, with the same shift
                // and wrap.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by 3 and mixes in the decoded character, so
                        // each character depends on earlier ones at the same parity. Example: a
                        // key of 1 rotates to 32.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Caching means later calls for the same slot skip decoding and return the stored
                // string.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
