/*
 * Drives reconnection of a thin-client transport: run starts a ping monitor, then repeatedly asks
 * the connection manager to connect using the latest value of the connection-info flow, each
 * attempt under its own nested lifetime. A successful connect breaks the loop, after which the
 * ping job is cancelled and the elapsed time is reported and logged. Failures of type J or
 * ConnectionException end the loop by rethrowing, unless the URI changed in the meantime; any
 * other failure waits for the retry policy's delay and tries again. Log texts come from a
 * companion string table that decode unmasks on demand and caches per index.
 */
package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.h.h.J
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.error.ConnectionException
import com.jetbrains.thinclient.connection.retry.RetryPolicy
import com.jetbrains.thinclient.connection.state.ConnectionStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource

/**
 * Holds the flow that supplies connection info, read afresh on each attempt, and the manager that
 * performs connects, logging and reporting.
 */
internal class ReconnectLoop(
  private val flow: StateFlow<ConnectionInfo>,
  private val manager: ConnectionManager,
) {

  suspend fun run(scope: CoroutineScope) {
    // toInt keeps the low 32 bits of the literal; every decode call in run passes this seed, so
    // the ids and keys there only resolve correctly together with it.
    val seed = 122039483091018L.toInt()
    val initialInfo = flow.value
    manager.logInfo(ConnectionManager.logger,"${decode(-2012616664, -2012620022, seed)}${initialInfo.uri}")
    // The monitor gets the info captured at start, not later flow values; run cancels it
    // explicitly only after the loop breaks on success.
    val pingJob = scope.launch(Dispatchers.Default) { PingMonitor(initialInfo, scope) }
    // One lifetime group is taken for the whole run, and each attempt's lifetime is nested under
    // it.
    val lifetimes = manager.lifetimes.next()

    // A monotonic mark keeps the measured duration unaffected by wall-clock changes.
    val start = TimeSource.Monotonic.markNow()
    var connInfo = flow.value

    while (true) {
      // Checked before every attempt, so a cancelled scope stops the loop even while it keeps
      // retrying after errors that can be retried.
      scope.ensureActive()
      connInfo = flow.value
      // The state is set back to Connecting on every retry, not only on the first attempt.
      ConnectionStates.tracker.setState(ConnectionStateKind.Connecting)
      val nextAttempt = lifetimes.createNested()

      // A normal return yields null, which reaches the elvis and breaks out of the loop; a thrown
      // error becomes the value of error instead.
      val error = runCatching {
        manager.connectTransport(nextAttempt.lifetime, connInfo)
        null
      }.getOrElse { throwable ->
        when (throwable) {
          is CancellationException -> {
            // Cancellation is not treated as a failed attempt: the attempt's lifetime is ended and
            // the exception rethrown so the caller's cancellation propagates.
            nextAttempt.terminate()
            throw throwable
          }
          else -> throwable
        }
      } ?: break

      // Only failed attempts get here, so their nested lifetime is ended before deciding what to
      // do; the successful attempt's lifetime stays alive.
      nextAttempt.terminate()
      // Each failed attempt is recorded together with the current direct and UI-thread ping
      // values.
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
        manager.context.connectionParameters.h(),
        true,
        manager.context.connectionParameters.h(),
        manager.context.pingTracker.pingDirect.value,
        manager.context.pingTracker.pingUiThread.value,
      )
      when (error) {
        is J, is ConnectionException -> {
          // The flow is read again because the target may have changed while the attempt was
          // running.
          val actualInfo = flow.value
          // A different URI means the error belongs to a stale target, so the loop retries at once
          // with no delay; for example, an attempt to A fails, the flow now holds B, and the next
          // iteration connects to B.
          if (actualInfo.uri != connInfo.uri) {
            manager.logInfo(ConnectionManager.logger,"${decode(-2012616663, -2012643102, seed)}${actualInfo.uri}${decode(-2012616662, -2012622031, seed)}${connInfo.uri}${decode(-2012616661, -2012617086, seed)}")
            continue
          }
          if (error is J) {
            manager.logInfo(ConnectionManager.logger,"${decode(-2012616660, 2012623137, seed)}${error.message}${decode(-2012616659, 2012638883, seed)}", error)
          } else {
            manager.logInfo(ConnectionManager.logger,"${decode(-2012616658, -2012616021, seed)}${error.message}${decode(-2012616657, -2012641604, seed)}", error)
          }
          // With an unchanged URI, these two error types end the loop and propagate to the caller.
          throw error
        }
        else -> {
          // Other errors are retried after the delay currently set in the retry policy, read again
          // on each failure, so a changed setting applies to the next wait; the loop has no
          // attempt limit.
          val backoff = RetryPolicy.instance.delaySetting().value
          manager.logInfo(ConnectionManager.logger,"${decode(-2012616672, -2012626040, seed)}${error.message}${decode(-2012616671, -2012615431, seed)}$backoff", error)
          delay(backoff)
        }
      }
    }
    // The elapsed time spans every attempt and every backoff delay since the mark was taken.
    val elapsed = start.elapsedNow()
    pingJob.cancel()

    // A cancellation that arrived during the final connect is honoured here, before the
    // reconnection is reported.
    scope.ensureActive()
    manager.reportReconnection(elapsed)
    manager.logInfo(ConnectionManager.logger,"${decode(-2012616670, 2012636043, seed)}${connInfo.uri}${decode(-2012616669, -2012615713, seed)}${elapsed.inWholeMilliseconds}${decode(-2012616668, 2012611006, seed)}")
  }

  private companion object {
    /**
     * Masked strings filled by init; decode computes indices into this array.
     */
    private val encoded: Array<String?>
    /**
     * Cache of unmasked strings with the same size, filled lazily by decode.
     */
    private val decoded: Array<String?>

    // Builds the masked string table from length-prefixed chunks.
    init {
      val parts = arrayOfNulls<String>(14)
      var count = 0
      var data = ""
      var length = data.length
      // The first chunk length is given here, and each later chunk's length is the char right
      // after that chunk; pos starts at -1 because it is incremented before each read.
      var chunkLength = '+'.code
      var pos = -1
      var key = 6
      var lastPart = false
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 110
            1 -> 102
            2 -> 35
            3 -> 124
            4 -> 112
            5 -> 11
            else -> 13
          }
          // Each char is XORed with the current key combined with a mask picked by its position
          // modulo 7.
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        parts[count++] = String(chars).intern()
        pos += chunkLength
        if (pos < length) {
          chunkLength = data[pos].code
          continue
        }
        // Once the first data string is used up, a second pass with its own key and chunk length
        // runs once; lastPart then stops the loop.
        if (lastPart) break
        data = ""
        length = data.length
        chunkLength = 3
        pos = -1
        key = 103
        lastPart = true
      }
      encoded = parts
      decoded = arrayOfNulls(14)
    }

    // Unmasks an entry of the string table and caches the result.
    private fun decode(id: Int, key: Int, seed: Int): String {
      // The id is combined with the seed and a constant and kept to 16 bits to form the table
      // index.
      val index = (id xor seed xor 0x2062) and 0xffff
      if (decoded[index] == null) {
        val chars = encoded[index]!!.toCharArray()
        // The low byte of the first masked char selects a shift value from a fixed byte table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 36
          1 -> 212
          2 -> 225
          3 -> 105
          4 -> 243
          5 -> 253
          6 -> 15
          7 -> 113
          8 -> 63
          9 -> 176
          10 -> 183
          11 -> 5
          12 -> 78
          13 -> 178
          14 -> 2
          15 -> 76
          16 -> 202
          17 -> 19
          18 -> 13
          19 -> 98
          20 -> 88
          21 -> 6
          22 -> 70
          23 -> 159
          24 -> 20
          25 -> 161
          26 -> 115
          27 -> 185
          28 -> 228
          29 -> 130
          30 -> 3
          31 -> 244
          32 -> 51
          33 -> 235
          34 -> 40
          35 -> 0
          36 -> 201
          37 -> 209
          38 -> 85
          39 -> 77
          40 -> 245
          41 -> 18
          42 -> 156
          43 -> 82
          44 -> 250
          45 -> 184
          46 -> 239
          47 -> 91
          48 -> 4
          49 -> 107
          50 -> 173
          51 -> 53
          52 -> 213
          53 -> 219
          54 -> 200
          55 -> 93
          56 -> 60
          57 -> 172
          58 -> 241
          59 -> 170
          60 -> 49
          61 -> 109
          62 -> 117
          63 -> 163
          64 -> 99
          65 -> 224
          66 -> 207
          67 -> 11
          68 -> 232
          69 -> 120
          70 -> 97
          71 -> 132
          72 -> 214
          73 -> 157
          74 -> 50
          75 -> 249
          76 -> 177
          77 -> 129
          78 -> 83
          79 -> 31
          80 -> 179
          81 -> 248
          82 -> 33
          83 -> 231
          84 -> 167
          85 -> 58
          86 -> 198
          87 -> 148
          88 -> 108
          89 -> 169
          90 -> 28
          91 -> 168
          92 -> 34
          93 -> 35
          94 -> 128
          95 -> 81
          96 -> 29
          97 -> 104
          98 -> 171
          99 -> 38
          100 -> 86
          101 -> 150
          102 -> 121
          103 -> 160
          104 -> 111
          105 -> 206
          106 -> 136
          107 -> 226
          108 -> 205
          109 -> 230
          110 -> 25
          111 -> 242
          112 -> 125
          113 -> 14
          114 -> 43
          115 -> 190
          116 -> 223
          117 -> 118
          118 -> 246
          119 -> 26
          120 -> 84
          121 -> 220
          122 -> 154
          123 -> 251
          124 -> 162
          125 -> 27
          126 -> 124
          127 -> 59
          128 -> 222
          129 -> 44
          130 -> 103
          131 -> 237
          132 -> 106
          133 -> 189
          134 -> 12
          135 -> 10
          136 -> 32
          137 -> 90
          138 -> 180
          139 -> 75
          140 -> 39
          141 -> 140
          142 -> 66
          143 -> 134
          144 -> 229
          145 -> 101
          146 -> 165
          147 -> 46
          148 -> 47
          149 -> 8
          150 -> 89
          151 -> 174
          152 -> 144
          153 -> 141
          154 -> 149
          155 -> 152
          156 -> 57
          157 -> 79
          158 -> 94
          159 -> 218
          160 -> 175
          161 -> 23
          162 -> 240
          163 -> 56
          164 -> 204
          165 -> 233
          166 -> 1
          167 -> 102
          168 -> 122
          169 -> 71
          170 -> 203
          171 -> 138
          172 -> 48
          173 -> 199
          174 -> 216
          175 -> 195
          176 -> 197
          177 -> 80
          178 -> 100
          179 -> 65
          180 -> 133
          181 -> 164
          182 -> 252
          183 -> 193
          184 -> 131
          185 -> 137
          186 -> 87
          187 -> 188
          188 -> 30
          189 -> 24
          190 -> 68
          191 -> 74
          192 -> 208
          193 -> 55
          194 -> 110
          195 -> 158
          196 -> 192
          197 -> 194
          198 -> 64
          199 -> 215
          200 -> 112
          201 -> 21
          202 -> 135
          203 -> 41
          204 -> 227
          205 -> 234
          206 -> 96
          207 -> 126
          208 -> 166
          209 -> 151
          210 -> 67
          211 -> 217
          212 -> 22
          213 -> 114
          214 -> 72
          215 -> 247
          216 -> 196
          217 -> 54
          218 -> 147
          219 -> 52
          220 -> 238
          221 -> 127
          222 -> 181
          223 -> 254
          224 -> 153
          225 -> 221
          226 -> 42
          227 -> 255
          228 -> 69
          229 -> 143
          230 -> 146
          231 -> 116
          232 -> 139
          233 -> 62
          234 -> 155
          235 -> 142
          236 -> 191
          237 -> 45
          238 -> 92
          239 -> 211
          240 -> 187
          241 -> 9
          242 -> 119
          243 -> 17
          244 -> 61
          245 -> 236
          246 -> 182
          247 -> 145
          248 -> 186
          249 -> 123
          250 -> 210
          251 -> 16
          252 -> 7
          253 -> 73
          254 -> 95
          else -> 37
        }
        // Key and seed together give two starting bytes: the low byte serves even positions and
        // the next byte odd ones, each reduced by the shift and wrapped into 0..255; for example,
        // low byte 10 with shift 36 gives -26, plus 256 = 230.
        val mixed = key xor seed
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        // Even and odd positions keep separate running keys; after each char is unmasked, its key
        // is rotated right by 3 bits within a byte and XORed with that output char, so each result
        // depends on all earlier chars of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same index return the stored string without
        // unmasking again.
        decoded[index] = String(chars).intern()
      }
      return decoded[index]!!
    }
  }
}
