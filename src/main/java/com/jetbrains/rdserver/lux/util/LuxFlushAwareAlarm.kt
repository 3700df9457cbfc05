/*
 * Runs a repeating watchdog for a component adapter on an Alarm tied to the adapter's disposable.
 * The first check runs after an initial delay, and each later check runs one interval after the
 * previous one. A check fires only if the adapter is bound, holds collected draw operations, and
 * has gone longer than the interval since notifyFlush was last called. In that case it reads Swing
 * repaint state, partly through reflection, then may log it, apply four repair steps and force a
 * flush, depending on system-property switches read once in the companion. Property, field, class
 * and log texts come from an indexed string table that is decoded and cached on first use.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.time.Instant
import javax.swing.JRootPane
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * The Alarm is bound to the adapter's disposable, so disposing the adapter also disposes this
 * alarm.
 */
class LuxFlushAwareAlarm(private val adapter: LuxComponentAdapter) : Alarm(adapter.disposable) {
    /**
     * Set at construction, so until the first notifyFlush the elapsed time is measured from
     * creation.
     */
    private var lastFlushTime = Instant.now()

    init {
        if (flushAwareEnabled) {
            // Starts the self-rescheduling loop; when the feature is off, inspect is never queued.
            schedule(flushAwareFirstFlushDelayMs)
        }
    }

    /**
     * Callers are expected to call this after each real flush; otherwise every check past the
     * interval counts as a stalled flush.
     */
    fun notifyFlush() {
        lastFlushTime = Instant.now()
    }

    @Suppress("UnstableApiUsage")
    private fun inspect() {
        // toInt keeps only the low 32 bits of the literal; this one seed is passed to every table
        // lookup in this method.
        val stringSeed = 47772823559699L.toInt()
        val instant = Instant.now()

        // Milliseconds elapsed since the last flush
        val delta = instant.toEpochMilli() - lastFlushTime.toEpochMilli()
        val drawOperationsCollected = adapter.drawOperationsCollected()

        // The comparison is strict: with the default 100 ms interval, 3 pending operations and a
        // bound adapter, 150 ms since the last flush fires the check, but exactly 100 ms does not.
        if (adapter.isBound && drawOperationsCollected > 0 && delta > flushAwareIntervalMs) {
            val window = adapter.window
            // The cast throws if the window is not a RootPaneContainer, and the exception escapes
            // before the reschedule at the end of inspect.
            val rootPane = (window as RootPaneContainer).rootPane

            // State snapshot before recovery
            val repaintManager = RepaintManager.currentManager(window)!!
            // The property is found by name among the runtime class's Kotlin member properties and
            // made accessible before it is read.
            val flagPropertyName = decryptString(97647150 + 15198, 97647150 + 18527, stringSeed)
            val dbf = (repaintManager::class.memberProperties
                .firstOrNull { it.name == flagPropertyName } as? KProperty1<RepaintManager, *>)
                ?.apply { isAccessible = true }
                ?.get(repaintManager)
            // The !! throws if the property was not found or its value is null, ending this check
            // before it reschedules.
            val doubleBufferingFlag = dbf!!::class.java.name.split("").last()
            val bufferStrategy = window.bufferStrategy
            val vsyncRequested = SwingUtilities3.isVsyncRequested(window)
            // Null when there is no root pane, no property with that name, or a value that is not
            // a Boolean; step 4 then leaves the pane untouched.
            val repaintRoot = rootPane?.let { r ->
                val repaintRootPropertyName = decryptString(97647150 + 15196, 97647150 + 8070, stringSeed)
                (r::class.memberProperties
                    .firstOrNull { it.name == repaintRootPropertyName } as? KProperty1<JRootPane, *>)
                    ?.apply { isAccessible = true }
                    ?.get(r) as? Boolean
            }

            // Informing
            if (flushAwareInformEnabled) {
                // Adds an extra segment to the report only when a forced flush will follow.
                val flush = if (flushAwareForceFlush) decryptString(97647150 + 15197, -97647150 - 30935, stringSeed) else ""
                val info = decryptString(97647150 + 15194, -97647150 - 22089, stringSeed) + delta +
                        decryptString(97647150 + 15195, -97647150 - 14264, stringSeed) + drawOperationsCollected +
                        decryptString(97647150 + 15192, 97647150 + 17950, stringSeed) + flush +
                        decryptString(97647150 + 15193, 97647150 + 27473, stringSeed) + doubleBufferingFlag +
                        decryptString(97647150 + 15190, 97647150 + 23007, stringSeed) + bufferStrategy +
                        decryptString(97647150 + 15191, -97647150 - 21228, stringSeed) + vsyncRequested +
                        decryptString(97647150 + 15188, 97647150 + 21621, stringSeed) + repaintRoot +
                        decryptString(97647150 + 15189, 97647150 + 24070, stringSeed)
                // trimIndent removes the common indentation and blank edge lines from the
                // multi-line report.
                logger.warn(info.trimIndent())
            }

            if (flushAwareAutoRecovery) {
                // Recovering
                logger.info(decryptString(97647150 + 15186, -97647150 - 22881, stringSeed))

                // 1. Install a fresh instance of the manager class if the current one differs
                logger.info(decryptString(97647150 + 15187, -97647150 - 30746, stringSeed))
                // Step 1 runs only when the class-name value from the snapshot differs from the
                // expected decoded value.
                if (doubleBufferingFlag != decryptString(97647150 + 15216, -97647150 - 26547, stringSeed)) {
                    logger.info(decryptString(97647150 + 15217, 97647150 + 6331, stringSeed))
                    // Loads a class by name and builds it through its no-argument declared
                    // constructor, which is made accessible first so that a non-public constructor
                    // can still be called.
                    val asyncManagerClass = Class.forName(decryptString(97647150 + 15214, -97647150 - 17715, stringSeed))
                    val asyncManagerInstance = asyncManagerClass.getDeclaredConstructor().apply {
                        isAccessible = true
                    }.newInstance()
                    // The new instance is written into a named field of the repaint manager
                    // through setField.
                    setField(repaintManager, decryptString(97647150 + 15215, -97647150 - 5549, stringSeed), asyncManagerInstance)
                }

                // 2. Create BufferStrategy if it is null
                logger.info(decryptString(97647150 + 15212, 97647150 + 34206, stringSeed))
                // Only a missing strategy is replaced; createBufferStrategy(2) requests two
                // buffers, which is double buffering in AWT.
                bufferStrategy ?: run {
                    logger.info(decryptString(97647150 + 15213, -97647150 - 7202, stringSeed))
                    window.createBufferStrategy(2)
                }

                // 3. Request VSync if disabled
                logger.info(decryptString(97647150 + 15210, -97647150 - 5979, stringSeed))
                if (!vsyncRequested) {
                    logger.info(decryptString(97647150 + 15211, 97647150 + 12893, stringSeed))
                    // Vsync is requested on this window only; other windows keep their setting.
                    SwingUtilities3.setVsyncRequested(window, true)
                }

                // 4. Set the root pane flag if it is false
                logger.info(decryptString(97647150 + 15208, 97647150 + 33150, stringSeed))
                // A null value means the flag could not be read, so only a confirmed false
                // triggers the write.
                val needRecoverRepaintRoot = repaintRoot != null && !repaintRoot
                if (needRecoverRepaintRoot) {
                    logger.info(decryptString(97647150 + 15209, 97647150 + 14364, stringSeed))
                    setField(rootPane, decryptString(97647150 + 15206, -97647150 - 32935, stringSeed), true)
                }
            }

            // Runs independently of the log and recovery switches.
            if (flushAwareForceFlush)
                adapter.flush()
        }

        // Stops the loop once the alarm is disposed; otherwise one more check is queued.
        if (!isDisposed)
            schedule(flushAwareIntervalMs)
    }

    private fun schedule(delayMillis: Int) {
        // ModalityState.any() lets the check run even while a modal dialog is open.
        addRequest(::inspect, delayMillis, ModalityState.any())
    }

    companion object {
        // Per-position masks used when unpacking the string table
        private val UNPACK_MASK = intArrayOf(63, 3, 123, 103, 17, 111, 123)

        // Substitution table selecting the initial key from the first character of an entry
        private val SUBSTITUTION = intArrayOf(
            220, 157, 89, 218, 189, 73, 133, 226, 190, 166,
            105, 250, 167, 172, 67, 184, 149, 158, 140, 223,
            18, 7, 127, 56, 100, 135, 213, 179, 28, 199,
            50, 180, 124, 91, 186, 242, 128, 87, 224, 138,
            215, 134, 237, 37, 31, 252, 176, 235, 2, 80,
            32, 244, 150, 53, 106, 79, 69, 125, 165, 192,
            98, 129, 71, 202, 77, 36, 78, 44, 159, 88,
            148, 214, 121, 168, 182, 147, 222, 27, 225, 232,
            209, 247, 40, 119, 143, 221, 137, 163, 196, 234,
            139, 174, 68, 72, 92, 197, 21, 76, 233, 109,
            20, 151, 0, 64, 47, 6, 187, 59, 117, 10,
            245, 238, 107, 118, 83, 123, 110, 70, 23, 60,
            207, 12, 212, 5, 169, 162, 217, 51, 49, 30,
            249, 173, 205, 102, 152, 112, 204, 97, 38, 144,
            55, 156, 84, 101, 39, 103, 188, 193, 170, 66,
            17, 241, 62, 254, 86, 99, 145, 41, 11, 94,
            9, 216, 74, 200, 164, 191, 65, 126, 113, 57,
            120, 82, 185, 104, 122, 45, 141, 211, 25, 114,
            208, 227, 194, 146, 131, 198, 54, 58, 61, 178,
            219, 14, 175, 95, 251, 46, 255, 130, 93, 4,
            154, 43, 19, 246, 228, 201, 239, 16, 22, 253,
            177, 231, 230, 206, 8, 161, 63, 132, 29, 1,
            236, 171, 13, 96, 90, 33, 85, 34, 116, 15,
            210, 111, 153, 24, 3, 195, 240, 35, 203, 155,
            183, 181, 115, 81, 160, 229, 136, 75, 42, 52,
            243, 48, 26, 108, 248, 142
        )

        /**
         * Companion vals initialise in declaration order, so the masks, substitution table and
         * both string arrays must come before any val that calls decryptString.
         */
        private val encryptedStrings: Array<String?> = unpackStrings()
        private val decryptedStrings = arrayOfNulls<String>(40)

        private val FLUSH_AWARE_ENABLED_KEY = decryptString(2061358479, 2061368699, 27017577922096L.toInt())
        private val FLUSH_AWARE_INFORM_KEY = decryptString(2061358478, -2061368846, 27017577922096L.toInt())
        private val FLUSH_AWARE_INTERVAL_KEY = decryptString(2061358473, 2061346362, 27017577922096L.toInt())
        private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decryptString(2061358472, -2061361054, 27017577922096L.toInt())
        private val FLUSH_AWARE_FORCE_FLUSH_KEY = decryptString(2061358475, -2061363816, 27017577922096L.toInt())
        private val FLUSH_AWARE_AUTO_RECOVERY = decryptString(2061358474, 2061362691, 27017577922096L.toInt())

        /**
         * An absent property gives null, and null != false is true, so the switch defaults to on;
         * "false" turns it off, and so does any other text, because toBoolean returns false for
         * anything but "true", ignoring case.
         */
        private val flushAwareEnabled: Boolean =
            System.getProperty(decryptString(2061337890 + 20628, -2061337890 - 368, 27017577922096L.toInt()))?.toBoolean() != false
        private val flushAwareInformEnabled: Boolean =
            System.getProperty(decryptString(2061337890 + 20623, -2061337890 - 23111, 27017577922096L.toInt()))?.toBoolean() != false
        /**
         * An absent or non-integer value falls back to 100 ms.
         */
        private val flushAwareIntervalMs: Int =
            System.getProperty(decryptString(2061337890 + 20622, -2061337890 - 26884, 27017577922096L.toInt()))?.toIntOrNull() ?: 100
        /**
         * An absent or non-integer value falls back to 2000 ms.
         */
        private val flushAwareFirstFlushDelayMs: Int =
            System.getProperty(decryptString(2061337890 + 20625, 2061337890 + 13356, 27017577922096L.toInt()))?.toIntOrNull() ?: 2000
        private val flushAwareForceFlush: Boolean =
            System.getProperty(decryptString(2061337890 + 20624, 2061337890 + 26796, 27017577922096L.toInt()))?.toBoolean() != false
        private val flushAwareAutoRecovery: Boolean =
            System.getProperty(decryptString(2061337890 + 20587, 2061337890 + 4508, 27017577922096L.toInt()))?.toBoolean() != false

        private val logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)

        // Splits both packed chunks into length-prefixed entries and unmasks each one
        private fun unpackStrings(): Array<String?> {
            // Sized to match decryptedStrings, so every index is valid in both arrays.
            val table = arrayOfNulls<String>(40)
            val count = unpackChunk("", 7, 16, table, 0)
            // The second chunk starts filling at the slot after the first chunk's last entry.
            unpackChunk("", 25, 13, table, count)
            return table
        }

        /**
         * Reads length-prefixed entries: the first length is given as firstLength, and each later
         * length is the code of the character right after the previous entry. Returns the next
         * free table slot.
         */
        private fun unpackChunk(data: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
            var count = start
            var length = firstLength
            // Starting at -1 lets the first increment land on 0; later increments step past each
            // length character.
            var offset = -1
            while (true) {
                offset++
                val chars = data.substring(offset, offset + length).toCharArray()
                for (j in chars.indices) {
                    // Each character is XORed with the chunk key combined with a mask that repeats
                    // every 7 positions.
                    chars[j] = (chars[j].code xor (key xor UNPACK_MASK[j % 7])).toChar()
                }
                table[count++] = String(chars).intern()
                offset += length
                if (offset >= data.length) {
                    return count
                }
                length = data[offset].code
            }
        }

        // Decodes a table entry on first use and caches the result
        private fun decryptString(id: Int, key: Int, seed: Int): String {
            // Only the low 16 bits are kept, and the result must fall inside the 40-slot tables.
            val index = (id xor seed xor 0xffffab9d.toInt()) and 0xffff
            // A cached entry is returned at once, so each entry is decoded at most once.
            decryptedStrings[index]?.let { return it }
            val chars = encryptedStrings[index]!!.toCharArray()
            // The entry's first character, taken modulo 256, picks the shift that is subtracted
            // from both running keys.
            val shift = SUBSTITUTION[chars[0].code and 0xff]
            val mixed = key xor seed
            // Uses the low byte of key xor seed and wraps it into 0..255; for example, a low byte
            // of 10 with a shift of 20 gives -10, which becomes 246.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            // Does the same with the second byte of key xor seed.
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions each use their own running key.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    // Rotates the 8-bit key right by 3 and mixes in the character just decoded;
                    // for example, 246 (11110110) rotates to 222 (11011110) before the XOR.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            // The decoded text is interned and cached so that later calls return the same
            // instance.
            val result = String(chars).intern()
            decryptedStrings[index] = result
            return result
        }
    }
}
