/*
 * Collects connection requests from a flow and keeps one tracked connection process referenced on
 * behalf of the link loop. A NewConnection request either redirects the running process by pushing
 * the new URI into its state flow or, when no process is active, connects through
 * ConnectionStarter and launches a coroutine in the given scope to run the session. A Disconnect
 * request cancels that coroutine, waits for it to finish and then clears the slot. The last
 * process and the last URI live in Ref.ObjectRef cells that the constructor receives, so every
 * update is visible to whoever created them. Log text comes from a string table in the companion
 * that is decoded lazily and cached.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.h.r
import com.jetbrains.thinclient.connection.ConnectionInfo
import com.jetbrains.thinclient.connection.ConnectionStarter
import com.jetbrains.thinclient.connection.fingerprint.ConnectionResult
import com.jetbrains.thinclient.fingerprint.ConnectionSession
import com.jetbrains.thinclient.connection.fingerprint.Failure
import com.jetbrains.thinclient.connection.fingerprint.Retry
import com.jetbrains.thinclient.connection.fingerprint.VersionMismatch
import com.jetbrains.thinclient.connection.retry.service.RetryService
import com.jetbrains.thinclient.link.LinkConnectionLoop.ConnectionProcess
import com.jetbrains.thinclient.link.LinkConnectionLoop.Disconnect
import com.jetbrains.thinclient.link.LinkConnectionLoop.NewConnection
import java.net.URI
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps no connection state of its own: both refs are mutated in place on every request, so state
 * carries over between emit calls and is shared with the code that built this tracker.
 */
internal class ConnectionTracker(
    private val lastConnection: Ref.ObjectRef<ConnectionProcess?>,
    private val lastLink: Ref.ObjectRef<URI?>,
    private val loop: LinkConnectionLoop,
    private val scope: CoroutineScope,
) : FlowCollector<Request> {
    /**
     * Under the Flow contract, emit calls on one collector are sequential, so the read-then-write
     * sequences on the refs below are not interleaved by another emission of the same flow.
     */
    override suspend fun emit(value: Request) {
        // Every decode call in this method receives this same value, and only its low 32 bits are
        // used, through toInt.
        val stringKey = 58525366619226L
        when (value) {
            is NewConnection -> {
                val uri: URI = value.url
                // Only a change of URI runs the call below and updates lastLink; repeating the
                // same URI skips both steps.
                if (lastLink.element != uri) {
                    r.i.h().h(false)
                    lastLink.element = uri
                }

                // A process whose job has completed or been cancelled is treated like no process
                // at all, so a new connection is started rather than a dead flow being updated.
                val lastConn: ConnectionProcess? = lastConnection.element
                if ((lastConn != null) && (lastConn.job.isActive)) {
                    val urlFlow: MutableStateFlow<ConnectionInfo> = lastConn.urlFlow
                    LinkConnectionLoop.logger.info(
                        decode(2142254121, 2142263905, stringKey.toInt()) + urlFlow.value.uri +
                                decode(2142254122, 2142267250, stringKey.toInt()) + uri + ""
                    )
                    // Assigning the value steers the running session to the new URI without
                    // restarting it or touching its job.
                    urlFlow.value = ConnectionInfo(uri)
                } else {
                    val args: ConnectionFlowArguments = ConnectionFlowArguments(loop.userName, uri)
                    // The result is tested against four types in turn: Retry, Failure,
                    // VersionMismatch and then ConnectionSession.
                    val result: ConnectionResult = ConnectionStarter.connect(args)
                    // Each outcome other than a session logs, terminates the whole loop and
                    // returns without writing lastConnection, so the earlier inactive process
                    // stays in the ref.
                    if (result is Retry) {
                        // The retry service result is only logged here; no new connection attempt
                        // is made from this branch.
                        val retryResult = RetryService.getInstance().connection().h()
                        LinkConnectionLoop.logger.info(decode(2142254123, -2142263158, stringKey.toInt()) + retryResult)
                        loop.terminate()
                        return
                    }

                    if (result is Failure) {
                        LinkConnectionLoop.logger.error(decode(2142254124, 2142272368, stringKey.toInt()) + uri)
                        loop.terminate()
                        return
                    }

                    if (result is VersionMismatch) {
                        LinkConnectionLoop.logger.error(
                            decode(2142254125, -2142250239, stringKey.toInt()) +
                                    result.requiredBuild +
                                    decode(2142254126, 2142242842, stringKey.toInt()) +
                                    result.serverBuild,
                        )
                        loop.terminate()
                        return
                    }

                    // Any result outside the four handled types leaves emit with an exception,
                    // instead of terminating the loop as the other failure branches do.
                    if (result !is ConnectionSession) {
                        throw NoWhenBranchMatchedException()
                    }

                    val successSession: ConnectionSession = result
                    LinkConnectionLoop.logger.info(decode(2142254127, 2142271403, stringKey.toInt()))
                    // A fresh state flow is created for each session, so later NewConnection
                    // requests can steer this session through ConnectionProcess.urlFlow.
                    val urlFlowNew: MutableStateFlow<ConnectionInfo> = MutableStateFlow(ConnectionInfo(uri))
                    // The ref is written after launch returns, so the stored job may already be
                    // running; the previous, inactive process is simply replaced.
                    lastConnection.element = ConnectionProcess(
                        urlFlowNew,
                        scope.launch(CoroutineName(decode(2142254112, 2142255771, stringKey.toInt()))) {
                            // runTrackedConnection receives the same flow that is stored in the
                            // ConnectionProcess, which is what links later URI updates to this
                            // coroutine.
                            runTrackedConnection(loop, urlFlowNew, successSession)
                        },
                    )
                }
            }
            is Disconnect -> {
                // With no process present, Disconnect still logs and sets the ref to null.
                // lastLink is not reset, so reconnecting to the same URI afterwards skips the
                // URI-change step.
                LinkConnectionLoop.logger.info(decode(2142254120, 2142240924, stringKey.toInt()))
                val current: ConnectionProcess? = lastConnection.element
                // cancelAndJoin suspends until the job has finished cancelling, so the slot is
                // cleared only after the old session has stopped, and the next NewConnection
                // starts fresh.
                current?.job?.cancelAndJoin()
                lastConnection.element = null
                return
            }
        }
    }

    /**
     * Holds the string table shared by all instances: init fills encodedStrings once, and decode
     * fills decodedStrings the first time each slot is used.
     */
    private companion object {
        /**
         * Raw entries, written by init in the order their chunks appear.
         */
        private val encodedStrings: Array<String?>
        /**
         * Cache parallel to encodedStrings; a null slot means that entry has not been decoded yet.
         */
        private val decodedStrings: Array<String?>

        // Splits the packed string blocks into chunks and undoes the per-chunk XOR layer.
        init {
            // count serves as the write index, so more than ten chunks across both blocks would
            // overrun the array.
            val strings = arrayOfNulls<String>(10)
            var count = 0
            var source = ""
            var sourceLength = source.length
            // The first chunk's length is a fixed character code. Every later length is read from
            // the single character that sits just before its chunk.
            var chunkLength = '6'.code
            // Starting at -1 works because the loop increments before reading. The first chunk is
            // then read from index 0, and after each chunk position lands on the next length
            // character, which the next increment skips.
            var position = -1
            var key = 122
            var lastSource = false
            while (true) {
                position++
                val chars = source.substring(position, position + chunkLength).toCharArray()
                for (index in chars.indices) {
                    // The mask repeats with period seven over the index within the chunk, and each
                    // character is XORed with the block key combined with that mask.
                    val mask = when (index % 7) {
                        0 -> 46
                        1 -> 42
                        2 -> 94
                        3 -> 42
                        4 -> 82
                        5 -> 107
                        else -> 89
                    }
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                }
                // Interning lets equal entries share one instance.
                strings[count++] = String(chars).intern()
                position += chunkLength
                // Once the current block is used up, the loop either stops, if it was already on
                // the second block, or moves on to the second block.
                if (position < sourceLength) {
                    chunkLength = source[position].code
                    continue
                }
                if (lastSource) {
                    break
                }
                // The second block is decoded with another key.
                source = ""
                // Chunk length, position and key are all reset, so the second block is parsed by
                // the same rules from its own start.
                sourceLength = source.length
                chunkLength = '\u000f'.code
                position = -1
                key = 101
                lastSource = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(10)
        }

        // Lazily decodes and caches one entry of the string table.
        private fun decode(index: Int, seed: Int, key: Int): String {
            // The slot is index xor key xor a constant, masked to 16 bits; it must land within the
            // ten entries, or the array access throws.
            val slot = (index xor key xor 0x3872) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The low byte of the first character picks a shift from a fixed table. The table
                // lists 0 through 254, and else covers 255, so every byte value maps to exactly
                // one shift.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 123
                    1 -> 30
                    2 -> 176
                    3 -> 100
                    4 -> 199
                    5 -> 58
                    6 -> 38
                    7 -> 97
                    8 -> 62
                    9 -> 113
                    10 -> 209
                    11 -> 17
                    12 -> 103
                    13 -> 163
                    14 -> 6
                    15 -> 175
                    16 -> 75
                    17 -> 84
                    18 -> 76
                    19 -> 148
                    20 -> 196
                    21 -> 12
                    22 -> 59
                    23 -> 151
                    24 -> 96
                    25 -> 4
                    26 -> 224
                    27 -> 147
                    28 -> 108
                    29 -> 210
                    30 -> 87
                    31 -> 130
                    32 -> 132
                    33 -> 230
                    34 -> 52
                    35 -> 232
                    36 -> 91
                    37 -> 127
                    38 -> 162
                    39 -> 134
                    40 -> 217
                    41 -> 203
                    42 -> 83
                    43 -> 78
                    44 -> 213
                    45 -> 98
                    46 -> 51
                    47 -> 95
                    48 -> 88
                    49 -> 160
                    50 -> 107
                    51 -> 200
                    52 -> 85
                    53 -> 183
                    54 -> 11
                    55 -> 152
                    56 -> 121
                    57 -> 235
                    58 -> 141
                    59 -> 89
                    60 -> 129
                    61 -> 253
                    62 -> 57
                    63 -> 174
                    64 -> 27
                    65 -> 171
                    66 -> 46
                    67 -> 117
                    68 -> 164
                    69 -> 212
                    70 -> 19
                    71 -> 106
                    72 -> 197
                    73 -> 145
                    74 -> 26
                    75 -> 252
                    76 -> 131
                    77 -> 69
                    78 -> 248
                    79 -> 225
                    80 -> 114
                    81 -> 153
                    82 -> 186
                    83 -> 239
                    84 -> 94
                    85 -> 60
                    86 -> 179
                    87 -> 178
                    88 -> 8
                    89 -> 133
                    90 -> 66
                    91 -> 39
                    92 -> 185
                    93 -> 101
                    94 -> 231
                    95 -> 228
                    96 -> 205
                    97 -> 201
                    98 -> 48
                    99 -> 18
                    100 -> 222
                    101 -> 73
                    102 -> 105
                    103 -> 170
                    104 -> 41
                    105 -> 156
                    106 -> 3
                    107 -> 77
                    108 -> 207
                    109 -> 144
                    110 -> 244
                    111 -> 70
                    112 -> 21
                    113 -> 1
                    114 -> 234
                    115 -> 40
                    116 -> 128
                    117 -> 194
                    118 -> 219
                    119 -> 149
                    120 -> 104
                    121 -> 166
                    122 -> 193
                    123 -> 102
                    124 -> 42
                    125 -> 56
                    126 -> 241
                    127 -> 90
                    128 -> 35
                    129 -> 243
                    130 -> 0
                    131 -> 36
                    132 -> 5
                    133 -> 143
                    134 -> 120
                    135 -> 47
                    136 -> 233
                    137 -> 189
                    138 -> 191
                    139 -> 227
                    140 -> 226
                    141 -> 246
                    142 -> 111
                    143 -> 55
                    144 -> 86
                    145 -> 22
                    146 -> 169
                    147 -> 43
                    148 -> 37
                    149 -> 250
                    150 -> 190
                    151 -> 118
                    152 -> 33
                    153 -> 53
                    154 -> 238
                    155 -> 184
                    156 -> 208
                    157 -> 93
                    158 -> 142
                    159 -> 15
                    160 -> 206
                    161 -> 50
                    162 -> 167
                    163 -> 61
                    164 -> 172
                    165 -> 139
                    166 -> 13
                    167 -> 240
                    168 -> 211
                    169 -> 64
                    170 -> 218
                    171 -> 136
                    172 -> 54
                    173 -> 249
                    174 -> 254
                    175 -> 135
                    176 -> 229
                    177 -> 187
                    178 -> 92
                    179 -> 177
                    180 -> 251
                    181 -> 20
                    182 -> 155
                    183 -> 159
                    184 -> 140
                    185 -> 223
                    186 -> 81
                    187 -> 237
                    188 -> 72
                    189 -> 215
                    190 -> 124
                    191 -> 110
                    192 -> 44
                    193 -> 7
                    194 -> 165
                    195 -> 125
                    196 -> 154
                    197 -> 180
                    198 -> 146
                    199 -> 2
                    200 -> 112
                    201 -> 109
                    202 -> 119
                    203 -> 214
                    204 -> 10
                    205 -> 80
                    206 -> 74
                    207 -> 82
                    208 -> 173
                    209 -> 65
                    210 -> 126
                    211 -> 168
                    212 -> 221
                    213 -> 28
                    214 -> 192
                    215 -> 255
                    216 -> 138
                    217 -> 49
                    218 -> 157
                    219 -> 31
                    220 -> 158
                    221 -> 32
                    222 -> 115
                    223 -> 63
                    224 -> 71
                    225 -> 25
                    226 -> 23
                    227 -> 14
                    228 -> 99
                    229 -> 198
                    230 -> 202
                    231 -> 188
                    232 -> 137
                    233 -> 116
                    234 -> 236
                    235 -> 34
                    236 -> 161
                    237 -> 9
                    238 -> 216
                    239 -> 67
                    240 -> 68
                    241 -> 247
                    242 -> 122
                    243 -> 24
                    244 -> 204
                    245 -> 16
                    246 -> 45
                    247 -> 29
                    248 -> 182
                    249 -> 220
                    250 -> 245
                    251 -> 195
                    252 -> 79
                    253 -> 150
                    254 -> 242
                    else -> 181
                }
                // The low byte of seed xor key gives the even-position key and the next byte gives
                // the odd-position key, each reduced by shift modulo 256. For example, a low byte
                // of 10 with a shift of 30 gives -20, which is corrected to 236.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys. After each character is
                // decoded, its key is rotated right by three within eight bits and XORed with the
                // decoded character, so every output depends on all earlier ones of the same
                // parity. For example, a key of 1 rotates to 32 before the XOR.
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // The decoded text is cached and interned, so repeat calls for the same slot
                // return the same instance without decoding again.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}
