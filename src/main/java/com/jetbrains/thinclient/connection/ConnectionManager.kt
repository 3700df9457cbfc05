/*
 * Runs a repeating connect cycle for one session. runConnection loops on the IO dispatcher, and
 * each pass clears a one-slot signal flow, then collects the latest connection settings and
 * connects a transport under a fresh lifetime from a SequentialLifetimes. The pass then waits
 * until handleWireState emits into that flow, cancels the collection, reports the elapsed time as
 * a reconnection and starts again. handleWireState is the only producer of the signal: a return or
 * a throw stops it from emitting. Log text is built from a string table that is decoded on first
 * use and cached.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.A.D
import com.intellij.platform.split.connection.A.I
import com.intellij.platform.split.connection.A.a
import com.intellij.platform.split.connection.A.h.i.O
import com.intellij.platform.split.connection.A.s
import com.intellij.platform.split.connection.A.z
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.error.ConnectionException
import com.jetbrains.thinclient.error.WireErrorException
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.link.remDevLinkFlowType

import kotlin.time.Duration
import kotlin.time.TimeSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectionManager(val context: SessionContext) {
    /**
     * Each next() ends the lifetime it handed out before, so a new connect attempt ends the
     * previous attempt's lifetime.
     */
    internal val lifetimes = SequentialLifetimes(context.lifetime)
    private val transport = context.transport
    private val name: String = context.transport.h()
    private val clientId: ClientId = context.transport.h_12()
    private val connectionKind = context.connectionParameters.h()
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and repeated emits collapse into one
     * stored signal that a later first() still sees.
     */
    private val wireStateFlow = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    companion object {
        // Two unpackStrings calls fill the 19 slots. The second call starts at the index the first
        // one returned, so its entries follow the first call's entries with no gap.
        private val encodedStrings: Array<String?> = arrayOfNulls<String>(19).also { table ->
            val count = unpackStrings("", 10, 85, table, 0)
            unpackStrings("", 5, 37, table, count)
        }
        // Parallel to encodedStrings. decryptString reads and writes both arrays at the same
        // index.
        private val stringCache = arrayOfNulls<String>(19)

        private val LOG: Logger = Logger.getInstance(Companion::class.java)

        // Splits packed data into length-prefixed chunks and unmasks each chunk.
        private fun unpackStrings(
            data: String, firstLength: Int, xorKey: Int, target: Array<String?>, startIndex: Int): Int {
            var index = startIndex
            var offset = 0
            var length = firstLength
            // The first chunk has length firstLength. Each later chunk's length is read from the
            // char just before it, and that char is skipped.
            while (true) {
                // substring throws if a length prefix points past the end of data.
                val chars = data.substring(offset, offset + length).toCharArray()
                for (j in chars.indices) {
                    // The mask repeats every 7 positions within a chunk. For example, j = 8 gives
                    // 8 % 7 = 1, so that char is XORed with xorKey xor 21.
                    val mask = when (j % 7) {
                        0 -> 23
                        1 -> 21
                        2 -> 68
                        3 -> 70
                        4 -> 51
                        5 -> 113
                        else -> 79
                    }
                    chars[j] = (chars[j].code xor (xorKey xor mask)).toChar()
                }
                target[index++] = String(chars).intern()
                offset += length
                // Returns the next free slot so a following call can continue filling from it.
                if (offset >= data.length) return index
                length = data[offset].code
                offset++
            }
        }

        // Decodes an entry of the packed string table and caches the result.
        private fun decryptString(selector: Int, seed: Int, key: Int): String {
            // The masked index must land in 0..18, or the array reads below throw.
            val index = (selector xor key xor 0x2f60) and 0xffff
            stringCache[index]?.let { return it }
            // The !! throws if that slot was never filled by unpackStrings.
            val chars = encodedStrings[index]!!.toCharArray()
            // Only the low byte of the first char picks the substitution. Byte 255 falls to else.
            val substitution = when (chars[0].code and 0xff) {
                0 -> 80; 1 -> 177; 2 -> 209; 3 -> 237; 4 -> 168; 5 -> 251; 6 -> 169; 7 -> 193; 8 -> 213; 9 -> 166
                10 -> 83; 11 -> 147; 12 -> 196; 13 -> 46; 14 -> 243; 15 -> 160; 16 -> 229; 17 -> 27; 18 -> 79; 19 -> 195
                20 -> 41; 21 -> 93; 22 -> 38; 23 -> 234; 24 -> 62; 25 -> 109; 26 -> 205; 27 -> 187; 28 -> 106; 29 -> 100
                30 -> 246; 31 -> 138; 32 -> 63; 33 -> 0; 34 -> 55; 35 -> 39; 36 -> 51; 37 -> 64; 38 -> 47; 39 -> 77
                40 -> 35; 41 -> 56; 42 -> 163; 43 -> 72; 44 -> 240; 45 -> 161; 46 -> 25; 47 -> 186; 48 -> 207; 49 -> 148
                50 -> 172; 51 -> 223; 52 -> 94; 53 -> 225; 54 -> 170; 55 -> 149; 56 -> 190; 57 -> 108; 58 -> 88; 59 -> 214
                60 -> 132; 61 -> 202; 62 -> 10; 63 -> 78; 64 -> 12; 65 -> 7; 66 -> 165; 67 -> 4; 68 -> 222; 69 -> 226
                70 -> 99; 71 -> 141; 72 -> 135; 73 -> 57; 74 -> 67; 75 -> 40; 76 -> 199; 77 -> 217; 78 -> 239; 79 -> 103
                80 -> 91; 81 -> 171; 82 -> 227; 83 -> 252; 84 -> 70; 85 -> 208; 86 -> 154; 87 -> 197; 88 -> 241; 89 -> 146
                90 -> 33; 91 -> 5; 92 -> 30; 93 -> 97; 94 -> 31; 95 -> 220; 96 -> 76; 97 -> 176; 98 -> 249; 99 -> 107
                100 -> 126; 101 -> 87; 102 -> 14; 103 -> 26; 104 -> 131; 105 -> 117; 106 -> 181; 107 -> 61; 108 -> 136; 109 -> 75
                110 -> 60; 111 -> 245; 112 -> 50; 113 -> 152; 114 -> 66; 115 -> 36; 116 -> 185; 117 -> 81; 118 -> 143; 119 -> 8
                120 -> 59; 121 -> 206; 122 -> 180; 123 -> 174; 124 -> 32; 125 -> 250; 126 -> 198; 127 -> 54; 128 -> 43; 129 -> 210
                130 -> 191; 131 -> 16; 132 -> 20; 133 -> 124; 134 -> 219; 135 -> 218; 136 -> 137; 137 -> 133; 138 -> 157; 139 -> 34
                140 -> 128; 141 -> 178; 142 -> 145; 143 -> 129; 144 -> 113; 145 -> 84; 146 -> 179; 147 -> 116; 148 -> 23; 149 -> 201
                150 -> 96; 151 -> 183; 152 -> 253; 153 -> 242; 154 -> 188; 155 -> 58; 156 -> 6; 157 -> 102; 158 -> 95; 159 -> 231
                160 -> 142; 161 -> 82; 162 -> 45; 163 -> 236; 164 -> 86; 165 -> 130; 166 -> 3; 167 -> 155; 168 -> 127; 169 -> 211
                170 -> 192; 171 -> 19; 172 -> 204; 173 -> 139; 174 -> 110; 175 -> 120; 176 -> 248; 177 -> 159; 178 -> 173; 179 -> 11
                180 -> 235; 181 -> 42; 182 -> 28; 183 -> 71; 184 -> 150; 185 -> 162; 186 -> 144; 187 -> 48; 188 -> 184; 189 -> 158
                190 -> 212; 191 -> 24; 192 -> 111; 193 -> 52; 194 -> 200; 195 -> 118; 196 -> 112; 197 -> 53; 198 -> 37; 199 -> 215
                200 -> 89; 201 -> 216; 202 -> 151; 203 -> 114; 204 -> 140; 205 -> 115; 206 -> 104; 207 -> 2; 208 -> 13; 209 -> 121
                210 -> 101; 211 -> 167; 212 -> 18; 213 -> 44; 214 -> 92; 215 -> 244; 216 -> 74; 217 -> 247; 218 -> 17; 219 -> 9
                220 -> 21; 221 -> 194; 222 -> 123; 223 -> 15; 224 -> 29; 225 -> 189; 226 -> 119; 227 -> 98; 228 -> 228; 229 -> 134
                230 -> 69; 231 -> 105; 232 -> 90; 233 -> 22; 234 -> 1; 235 -> 224; 236 -> 254; 237 -> 122; 238 -> 175; 239 -> 153
                240 -> 73; 241 -> 203; 242 -> 233; 243 -> 230; 244 -> 85; 245 -> 125; 246 -> 68; 247 -> 164; 248 -> 182; 249 -> 255
                250 -> 65; 251 -> 49; 252 -> 221; 253 -> 232; 254 -> 238
                else -> 156
            }
            // The low byte of seed xor key seeds the even positions and the next byte seeds the
            // odd ones. Each has the substitution subtracted, wrapping into 0..255. For example, a
            // low byte of 10 with substitution 80 gives -70 + 256 = 186.
            val mixed = seed xor key
            var evenKey = (mixed and 0xff) - substitution
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - substitution
            if (oddKey < 0) {
                oddKey += 256
            }
            // After each char, its key is rotated right by 3 within 8 bits and XORed with the char
            // just decoded. Each output therefore depends on earlier outputs of the same parity.
            // For example, key 1 rotates to 32.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            // The decoded string is interned and cached, so later calls with the same index return
            // it without decoding.
            val decoded = String(chars).intern()
            stringCache[index] = decoded
            return decoded
        }
    }

    /**
     * Writes at info level through the companion LOG, placing name between two decoded table
     * strings ahead of the message.
     */
    internal fun logInfo(
        logger: Logger, message: String, throwable: Throwable? = null) {
        // toInt keeps only the low 32 bits of the literal. That value is passed as key to every
        // decryptString call in this method.
        val key = 30336794315530L.toInt()
        LOG.info(decryptString(1440310379, -1440289144, key) + name + decryptString(1440310376, 1440313926, key) + message, throwable)
    }

    internal suspend fun connectTransport(
        transportLifetime: Lifetime,
        connectionSettings: ConnectionInfo,
    ) {
        val key = 116088909941893L.toInt()
        // An O is built over the attempt's lifetime. It is given the candidates from
        // prepareConnection and then asked for the chosen transport.
        val connector = O(transportLifetime)
        val prepared = prepareConnection(transportLifetime, connectionSettings, null)
        val candidates = prepared.h()
        connector.h(candidates)
        logInfo(LOG, decryptString(238904294, 238901446, key))

        val selectedTransport = connector.h(transportLifetime)
        LOG.info(decryptString(238904289, -238886533, key) + name + decryptString(238904288, -238902285, key) + selectedTransport.name)
        // The type of this result decides the outcome. The n and null branches throw
        // ConnectionException, and S proceeds.
        val connectedTransport = com.intellij.platform.split.connection.A.J.w.h(
            clientId,
            ClientIdHolder.current().h(),
            selectedTransport
        )
        when (connectedTransport) {
            is com.intellij.platform.split.connection.A.J.n ->
                throw ConnectionException(transport.name + decryptString(238904291, 238900807, key))
            is com.intellij.platform.split.connection.A.J.S -> {
                LOG.info(transport.h() + decryptString(238904290, -238892386, key) + clientId.value)
                logInfo(LOG, decryptString(238904300, 238894844, key) + selectedTransport.name)
                transport.h(selectedTransport)
                logInfo(LOG, decryptString(238904303, -238898264, key))
                // Suspends until transport.h_13() yields a value for which isNotDisconnected is
                // true.
                transport.h_13().nextValue { isNotDisconnected(it) }
            }
            null -> {
                // Before throwing, h().d() is called on the chosen transport.
                selectedTransport.h().d()
                throw ConnectionException(transport.name + decryptString(238904301, 238881573, key))
            }
        }
        // The n and null branches throw, so neither reaches this call.
        transport.A()
    }

    /**
     * Never returns normally. It ends only through cancellation, or when a failure inside a pass,
     * such as a ConnectionException, escapes the coroutineScope in monitorConnectionInfo.
     */
    suspend fun runConnection(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing {
        withContext(Dispatchers.IO) {
            while (true) {
                // The mark is taken before each pass, so the reported duration covers connecting
                // plus waiting for the wire signal, including on the first pass.
                val reconnectionStart = TimeSource.Monotonic.markNow()
                monitorConnectionInfo(connectionInfoFlow)
                reportReconnection(reconnectionStart.elapsedNow())
            }
        }
    }

    fun handleWireState(wireState: I) {
        val key = 62805191991944L.toInt()
        LOG.info(decryptString(-114782746, -114781206, key) + wireState)
        when (wireState) {
            // Returns before the emit, so this state does not end the current pass.
            a -> return
            is s ->
                throw WireErrorException(wireState.h())
            D -> {}
            is com.intellij.platform.split.connection.A.n, z -> {
                logInfo(LOG, decryptString(-114782745, -114775645, key) + wireState + decryptString(-114782728, 114759575, key))
                CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onConnectionFailed(
                    connectionKind,
                    context.pingTracker.pingDirect.value.toInt(),
                    context.pingTracker.pingUiThread.value.toInt()
                )
            }
        }
        // Ends the pass that is waiting in monitorConnectionInfo. If no pass is waiting, the
        // signal stays stored until resetReplayCache clears it.
        wireStateFlow.tryEmit(Unit)
    }

    private suspend fun monitorConnectionInfo(connectionInfoFlow: StateFlow<ConnectionInfo>) {
        // Without this reset, a signal left from the previous pass would make first() return at
        // once and end the new pass immediately.
        wireStateFlow.resetReplayCache()
        coroutineScope {
            val connectionJob = launch {
                // collectLatest cancels a connectTransport still running when newer settings
                // arrive. Each run takes lifetimes.next(), which ends the lifetime of the replaced
                // attempt.
                connectionInfoFlow.collectLatest { connectionSettings ->
                    connectTransport(lifetimes.next(), connectionSettings)
                }
            }
            // Suspends until handleWireState emits. The collector is then cancelled, and
            // coroutineScope waits for it to finish before returning.
            wireStateFlow.first()
            connectionJob.cancel()
        }
    }

    internal fun reportReconnection(
        reconnectionDuration: Duration,
    ) {
        // Ping values are truncated to Int, and the duration is sent in whole milliseconds, so 1.9
        // s becomes 1900.
        val pingStatistics: ProtocolPingTracker = context.pingTracker
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
            context.connectionParameters.h(),
            true,
            connectionKind,
            pingStatistics.pingDirect.value.toInt(),
            pingStatistics.pingUiThread.value.toInt(),
            reconnectionDuration.inWholeMilliseconds,
            com.intellij.platform.split.connection.h.n.h(context.connectionParameters),
            remDevLinkFlowType
        )
    }

    /**
     * Returns true for every value except a. connectTransport uses it as the predicate passed to
     * nextValue.
     */
    private fun isNotDisconnected(i: I): Boolean {
        return i != a
    }
}
