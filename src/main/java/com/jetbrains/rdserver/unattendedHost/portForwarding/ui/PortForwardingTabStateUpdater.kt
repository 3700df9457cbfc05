/*
 * Keeps the port forwarding tab's UI data in step with per-client port events. Each callback first
 * drops ports that ForwardedPortUtil classifies as non-user TCP ports. It then finds the matching
 * ForwardedPortUiData in one of the state's three lists and updates that entry's properties.
 * portAdded instead builds a new entry through ForwardPortUiDataFactory, but only when no entry
 * matches and the state is not saving. Log messages are held encoded in the companion object and
 * decoded on demand, with each result cached per slot.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.thisLogger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * The lifetime given here is passed to every UI data entry that portAdded creates, and state is
 * the tab model that all callbacks read and change.
 */
internal class PortForwardingTabStateUpdater(
    private val lifetime: Lifetime,
    private val state: PortForwardingTabState
) : PerClientPortListener {

    override fun portAdded(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort) {
        // Ports that are not user TCP ports are not shown in the tab.
        if (ForwardedPortUtil.isNonUserTcpPort(forwardedPort)) return

        // While the state is saving, added ports get no UI entry at all; they are not queued for
        // later.
        if (state.isSaving) return

        val existingEntry = findForwardedPortUiDataForPort(forwardedPort)

        // A repeated add event for a port whose target number already matches an entry leaves the
        // tab unchanged, so duplicates never appear.
        if (existingEntry != null) {
            return
        }

        val data = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, forwardedPort)
        state.addForwardedPort(data)
    }

    override fun portRemoved(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(forwardedPort)) return

        val data = findForwardedPortUiDataForPort(forwardedPort)
        if (data != null) {
            state.removeForwardedPort(data)
        }
        else {
            // An unmatched removal only logs; the lists stay as they were.
            logger.info(decodeString(-1617617026, -1617593822, 1617598910))
        }
    }

    override fun nameChanged(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, oldName: String?, newName: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(forwardedPort)) return
        val data = findForwardedPortUiDataForPort(forwardedPort) ?: return
        // A null new name becomes an empty string. Entries whose nameProperty is null are skipped
        // by the safe call.
        data.nameProperty?.set(newName ?: "")
    }

    override fun descriptionChanged(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, oldDescription: String?, newDescription: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(forwardedPort)) return
        val data = findForwardedPortUiDataForPort(forwardedPort) ?: return
        data.descriptionProperty?.set(newDescription ?: "")
    }

    override fun iconChanged(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
        if (ForwardedPortUtil.isNonUserTcpPort(forwardedPort)) return
        // A null icon keeps the previous icon rather than clearing it.
        if (newIcon == null) return
        val data = findForwardedPortUiDataForPort(forwardedPort) ?: return
        data.statusProperty?.icon?.set(newIcon)
    }

    override fun tooltipChanged(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(forwardedPort)) return
        val data = findForwardedPortUiDataForPort(forwardedPort) ?: return
        // Unlike name and description, a null tooltip is stored as null, not as an empty string.
        data.tooltipProperty?.set(newTooltip)
    }

    override fun becameReadOnly(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, reason: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(forwardedPort)) return
        val data = findForwardedPortUiDataForPort(forwardedPort)
        if (data != null) {
            data.isReadOnlyProperty.set(true)
            // The read-only reason replaces the tooltip, so a null reason clears any earlier
            // tooltip.
            data.tooltipProperty?.set(reason)
        }
        else {
            logger.info(decodeString(-150764088, -150736465, 150733577))
        }
    }

    override fun exposedUrlChanged(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, url: String) {
        if (ForwardedPortUtil.isNonUserTcpPort(forwardedPort)) return
        val data = findForwardedPortUiDataForPort(forwardedPort) ?: return
        // The exposed URL is written into the local port value, replacing what that column showed
        // before.
        data.localPortValueProperty.set(url)
    }

    /**
     * The parameter named state shadows the tab state field, so inside this method state means the
     * socket state passed to updateStateDependentData.
     */
    override fun stateChanged(clientAppSession: ClientAppSession, forwardedPort: ForwardedPort, state: ServerSocketPortState) {
        if (ForwardedPortUtil.isNonUserTcpPort(forwardedPort)) return
        findForwardedPortUiDataForPort(forwardedPort)
            ?.let {
                it.updateStateDependentData(state)
            }
    }

    /**
     * Per-client reversed is tested before exposed, so a configuration that satisfies both is
     * searched in the reverse list. An entry matches when its forwarded port has the same target
     * number, or when its remote port text parses to that number. For example, remote text "8080"
     * matches target 8080, while non-numeric text parses to null and never matches. The first
     * match is returned, or null when none exists.
     */
    private fun findForwardedPortUiDataForPort(forwardedPort: ForwardedPort): ForwardedPortUiData? {
        val list = when {
            forwardedPort.configuration.isPerClientReversedForwardedPort() -> state.reverseForwardPorts
            forwardedPort.configuration.isExposedPort() -> state.exposedPorts
            else -> state.directForwardPorts
        }
        val foundData = list.firstOrNull {
            it.forwardedPortProperty.value?.targetPortNumber == forwardedPort.targetPortNumber ||
            it.remotePortValueProperty.value?.toIntOrNull() == forwardedPort.targetPortNumber
        }
        // A missing match logs its name and port as the text "null" through string concatenation.
        logger.info(decodeString(-1742204259, 1742189962, 1742181457) + foundData?.name + decodeString(-1742204260, -1742193605, 1742181457) + foundData?.forwardedPortProperty?.value + "")
        return foundData
    }

    companion object {
        // Keys used when unpacking the encoded log messages.
        private val UNPACK_KEYS = intArrayOf(106, 2, 9, 45, 59, 79, 36)

        private val DECODE_TABLE = intArrayOf(
            244, 95, 183, 181, 238, 254, 214, 48, 153, 103,
            224, 185, 231, 169, 44, 150, 49, 132, 97, 205,
            208, 136, 101, 242, 234, 248, 195, 204, 163, 0,
            43, 227, 92, 173, 245, 66, 247, 46, 5, 2,
            148, 236, 137, 107, 201, 76, 252, 186, 96, 98,
            166, 211, 63, 146, 83, 174, 228, 253, 188, 120,
            155, 88, 108, 26, 71, 99, 170, 21, 140, 167,
            203, 194, 221, 15, 192, 162, 175, 20, 52, 59,
            115, 53, 240, 111, 64, 196, 164, 139, 215, 79,
            187, 243, 10, 154, 80, 51, 73, 222, 35, 200,
            75, 87, 151, 198, 47, 3, 61, 86, 100, 239,
            16, 28, 241, 127, 126, 118, 157, 218, 60, 31,
            143, 14, 81, 191, 38, 177, 229, 125, 104, 129,
            171, 172, 232, 190, 189, 123, 230, 124, 165, 142,
            213, 13, 134, 119, 102, 251, 41, 197, 18, 62,
            226, 158, 117, 82, 235, 160, 130, 138, 206, 27,
            89, 220, 22, 122, 141, 25, 40, 209, 67, 29,
            202, 65, 84, 12, 217, 39, 161, 237, 149, 207,
            131, 1, 17, 152, 176, 4, 180, 184, 85, 219,
            110, 216, 57, 250, 7, 113, 69, 23, 223, 24,
            70, 30, 168, 56, 74, 8, 116, 72, 68, 58,
            246, 112, 133, 199, 210, 90, 178, 6, 36, 114,
            94, 128, 42, 144, 55, 45, 32, 77, 249, 109,
            159, 135, 78, 212, 11, 179, 33, 34, 193, 54,
            106, 105, 255, 50, 182, 9, 156, 147, 233, 145,
            19, 225, 91, 121, 93, 37
        )

        // Log messages are stored encoded and decoded on first use.
        private val encodedStrings: Array<String?> = unpackStrings()
        /**
         * The thirteen cache slots line up one-to-one with the thirteen unpacked strings.
         */
        private val decodedStrings = arrayOfNulls<String>(13)

        private val logger = thisLogger()

        /**
         * The second segment starts filling at the slot count returned by the first segment, so
         * the two segments never overwrite each other.
         */
        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(13)
            val count = unpackSegment("", 8, 10, strings, 0)
            unpackSegment("", 13, 89, strings, count)
            return strings
        }

        /**
         * The packed text is read as a run of records. The first record's length is firstLength,
         * and each later record is preceded by one character whose code is its length. Each
         * character is XORed with mask xor a cycled key, then interned into the next slot. The
         * return value is the next free slot.
         */
        private fun unpackSegment(packed: String, firstLength: Int, mask: Int, strings: Array<String?>, start: Int): Int {
            var count = start
            var length = firstLength
            var position = 0
            while (true) {
                val chars = packed.substring(position, position + length).toCharArray()
                for (i in chars.indices) {
                    chars[i] = (chars[i].code xor (mask xor UNPACK_KEYS[i % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                position += length
                if (position >= packed.length) return count
                length = packed[position].code
                position++
            }
        }

        /**
         * The low 16 bits of index xor seed xor the constant pick the slot, and a cached result
         * returns at once. Otherwise the first encoded character selects a shift from
         * DECODE_TABLE. The two low bytes of key xor seed, less that shift, seed separate keys for
         * even and odd positions. The slot must already hold an unpacked string, or the !! check
         * throws.
         */
        private fun decodeString(index: Int, key: Int, seed: Int): String {
            val slot = (index xor seed xor 0xffff86c6.toInt()) and 0xffff
            decodedStrings[slot]?.let { return it }
            val chars = encodedStrings[slot]!!.toCharArray()
            val shift = DECODE_TABLE[chars[0].code and 0xff]
            val mixed = key xor seed
            // Wrapping keeps the key in 0..255. For example, a low byte of 10 with a shift of 30
            // gives -20, and adding 256 yields 236.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // The key is rotated right by 3 within eight bits, then mixed with the decoded
                    // character. For example, a key of 1 becomes 32 before the XOR, so each
                    // character depends on the previous decoded one at the same parity.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                }
                else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val result = String(chars).intern()
            // Storing the interned result lets later calls for the same slot skip the whole
            // decode.
            decodedStrings[slot] = result
            return result
        }
    }
}
