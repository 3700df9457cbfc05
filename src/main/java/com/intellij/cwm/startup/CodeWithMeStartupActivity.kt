/*
 * At most once per loaded class, for the first project where Code With Me is available, this sets
 * up rd logging, reads a port, host and coordinator file path through reflective static calls, and
 * connects the project's LobbyConnector when a port is given. When a coordinator path is given, it
 * clears any old file there, waits for a resolved public lobby configuration and the connector's
 * URI, and writes that URI into the file. Most message and setting texts come from decryptString,
 * which decodes entries of a companion table built in the companion's init blocks. Every failure
 * is caught and logged, not thrown.
 */
package com.intellij.cwm.startup

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.licensing.LobbyConnector
import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.a
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import kotlinx.coroutines.flow.first
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.absolute
import kotlin.io.path.deleteExisting
import kotlin.io.path.exists
import kotlin.io.path.moveTo
import kotlin.io.path.writeText

/**
 * As a ProjectActivity, execute is a suspend function called for each opened project; the shared
 * started flag makes only the first eligible call do the work.
 */
class CodeWithMeStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    // Its low 32 bits, from key.toInt(), are the callerId for every decryptString call below, and
    // decryptString mixes them into both the table index and the key bytes.
    val key = 96_121_004_752_616L
    try {
      // This check runs before the once-only flag, so a call that finds the service unavailable
      // does not use up the flag.
      if (!CodeWithMeAvailabilityService.isAvailable()) return
      // getAndSet returns the old value, so two projects cannot both enter; the flag is never
      // reset, so a failure further down is not retried for later projects.
      if (!started.getAndSet(true)) {
        // This is pushed onto the Statics stack for ILoggerFactory, so rd loggers created
        // afterwards go through IdeaRdLoggerFactor; nothing here pops it.
        Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactor)
        InplaceRefactoring.setShowBalloonInHeadlessMode(true)

        // Each setting is read by a reflective static call and cast to String?, so a null return
        // means the setting is absent; a non-numeric port becomes null through toIntOrNull and is
        // treated as absent too.
        val port = invokeUnwrapped(a.a(decryptString(363326040 + 32392, 363326040 + 11043, key.toInt())), a.d(-62646142040405388, key)) as String?
        val portInt = port?.toIntOrNull()
        val ip = invokeUnwrapped(a.a(decryptString(363326040 + 32393, -363326040 - 28078, key.toInt())), a.d(-62646142040405388, key)) as String?
        val coordinatorPath = invokeUnwrapped(a.a(decryptString(363326040 + 32394, 363326040 + 21086, key.toInt())), a.d(-62646142040405388, key)) as String?
        val coordinatorPathNio = coordinatorPath?.let { Path.of(it).toAbsolutePath() }

        // A port and a coordinator file must not be given together
        check(portInt == null || coordinatorPathNio == null) { decryptString(363326040 + 32395, 363326040 + 7541, key.toInt()) }

        if (portInt != null) {
          logger.info(decryptString(363326040 + 32396, -363326040 - 31392, key.toInt()) + portInt + decryptString(363326040 + 32397, 363326040 + 10638, key.toInt()) + ip)
          // Without a host, a fallback text from the table is used; the port is passed as parsed,
          // so a setting of "5990" becomes 5990.
          LobbyConnector.getInstance(project).connect(ip ?: decryptString(363326040 + 32398, 363326040 + 15837, key.toInt()), portInt)
        }

        // With only a port the work ends here; everything below needs a coordinator path.
        if (coordinatorPathNio == null) return
        logger.info(decryptString(363326040 + 32399, 363326040 + 17400, key.toInt()) + coordinatorPathNio)
        if (coordinatorPathNio.exists()) {
          logger.info(coordinatorPathNio.toString() + decryptString(363326040 + 32400, -363326040 - 21150, key.toInt()))
          // The temp file is made in the coordinator file's own directory with an empty prefix and
          // a table suffix; the old file is moved onto that name and then deleted, so the path is
          // free before the URI is written.
          val oldPath = Files.createTempFile(coordinatorPathNio.parent, "", decryptString(363326040 + 32401, -363326040 - 32102, key.toInt())).absolute()
          coordinatorPathNio.moveTo(oldPath)
          logger.info(decryptString(363326040 + 32404, 363326040 + 12096, key.toInt()) + coordinatorPathNio.toString() + decryptString(363326040 + 32405, -363326040 - 30658, key.toInt()) + oldPath)
          oldPath.deleteExisting()
          logger.info(decryptString(363326040 + 32406, -363326040 - 37229, key.toInt()) + oldPath)
        }

        // getService can return null; the thrown message names the class, its class loader and the
        // current ClientId, and is handled by the outer catch.
        val cwmSystemSettings = ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)
                                ?: throw RuntimeException(decryptString(363326040 + 32407, -363326040 - 29430, key.toInt()) + CodeWithMeSystemSettings::class.java.name
                                + decryptString(363326040 + 32408, -363326040 - 25912, key.toInt()) + CodeWithMeSystemSettings::class.java.classLoader + decryptString(363326040 + 32409, 363326040 + 28762, key.toInt()) + ClientId.currentOrNull + ")")
        // first suspends until currentConfig emits a resolved value; every branch except Public
        // throws IllegalStateException through error().
        when (val config = cwmSystemSettings.currentConfig.first { it.isResolved }) {
          LobbyServerConfiguration.Disabled -> error(decryptString(363326040 + 32410, 363326040 + 18285, key.toInt()))
          is LobbyServerConfiguration.Enterprise -> error(decryptString(363326040 + 32411, -363326040 - 15247, key.toInt()))
          is LobbyServerConfiguration.Public -> {
            // Only an editable URL equal to DEFAULT_LOBBY_URL is replaced, through a second
            // getService lookup with the same null handling; the url logged below is still read
            // from the config value taken before.
            if (config.url.isEditable && config.url.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
              logger.error(decryptString(363326040 + 32412, -363326040 - 24360, key.toInt()))

              (ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)
                ?: throw RuntimeException(decryptString(363326040 + 32413, 363326040 + 9322, key.toInt()) + CodeWithMeSystemSettings::class.java.name
                         + decryptString(363326040 + 32414, 363326040 + 18095, key.toInt()) + CodeWithMeSystemSettings::class.java.classLoader + decryptString(363326040 + 32415, -363326040 - 21260, key.toInt()) + ClientId.currentOrNull + ")"))
                .setLobbyUrlToPropertiesComponent(URL(
                  decryptString(363326040 + 32416, -363326040 - 24080, key.toInt())))
            }
            val url = config.url.serverURL
            logger.info(decryptString(363326040 + 32418, 363326040 + 11277, key.toInt()) + url)
            // This blocks the coroutine's thread for up to one minute; a timeout raises
            // TimeoutException and a failed future raises ExecutionException, and the catch
            // handles both.
            val uri = LobbyConnector.getInstance(project).uri.toCompletableFuture().get(1, TimeUnit.MINUTES)
            logger.info(decryptString(363326040 + 32419, 363326040 + 30407, key.toInt()) + uri + decryptString(363326040 + 32420, 363326040 + 6677, key.toInt()) + coordinatorPathNio.toString())
            // writeText creates the file, or truncates it if it exists, and writes the URI as
            // UTF-8 text.
            coordinatorPathNio.writeText(uri.toString())
            logger.info(decryptString(363326040 + 32422, -363326040 - 15592, key.toInt()) + uri + decryptString(363326040 + 32423, -363326040 - 11453, key.toInt()) + coordinatorPathNio.toString())
          }
          // Loading also ends in error; the first call above only returns once a value is
          // resolved.
          LobbyServerConfiguration.Loading -> error(decryptString(363326040 + 32417, -363326040 - 15924, key.toInt()))
        }
      }
    }
    catch (t: Throwable) {
      // This catches the failed check, each error() branch, reflection and I/O failures, and logs
      // the message with its stack trace instead of letting execute fail.
      Logger.getInstance(javaClass).error(decryptString(363326040 + 32360, -363326040 - 8305, key.toInt()) + t.message, t)
    }
  }

  companion object {
    private var skipped = false

    /**
     * Companion initializers run in source order, so this runs after skipped is set and before the
     * string table is built.
     */
    init {
      setSkipped(false)
    }

    /**
     * Masked chunks, one per index, filled by the unpacking loop; decryptString decodes an entry
     * the first time it is asked for.
     */
    private val encodedStrings: Array<String?>
    /**
     * A cache the same size as encodedStrings; an entry stays null until its first decode.
     */
    private val decodedStrings: Array<String?>

    /**
     * Public static fields for Java callers, set once during companion init; they must come after
     * the table, since decryptString reads it.
     */
    @JvmField
    val PORT_KEY: String
    @JvmField
    val HOST_KEY: String
    private val COORDINATOR_PATH_KEY: String

    // Unpacks the two blocks of length-prefixed, masked strings into the table
    init {
      val table = arrayOfNulls<String>(38)
      var count = 0
      var data = ""
      var length = data.length
      // The first block's chunk length and salt are set here; the switch below gives the second
      // block its own values.
      var chunkLength = 43
      var pos = -1
      var salt = 10
      var lastBlock = false
      while (true) {
        // pos rests one before each chunk, so this step skips the length char (or moves from -1 to
        // 0) before the substring is taken.
        pos++
        table[count++] = unmask(data.substring(pos, pos + chunkLength), salt)
        pos += chunkLength
        if (pos < length) {
          // The char right after a chunk holds the next chunk's length as its code; a char with
          // code 12 means the next chunk is 12 chars long.
          chunkLength = data[pos].code
          continue
        }
        // When the first block runs out, data, length, chunk length, pos and salt are reset for
        // the second block; when the second block runs out, the loop stops.
        if (lastBlock) break
        data = ""
        length = data.length
        chunkLength = 28
        pos = -1
        salt = 93
        lastBlock = true
      }
      // Both arrays are assigned before the key fields below are decoded, because decryptString
      // indexes them.
      encodedStrings = table
      decodedStrings = arrayOfNulls(38)

      // A key separate from the one in execute; its low 32 bits are the callerId for these three
      // lookups.
      val key = 117_550_254_834_287L
      PORT_KEY = decryptString(-1294904252, -1294903801, key.toInt())
      HOST_KEY = decryptString(-1294904253, 1294915970, key.toInt())
      COORDINATOR_PATH_KEY = decryptString(-1294904254, -1294903466, key.toInt())
    }

    /**
     * Shared by all instances and projects, which is what limits execute's setup to a single run.
     */
    private val started = AtomicBoolean(false)
    private val logger = Logger.getInstance(CodeWithMeStartupActivity::class.java)

    @JvmStatic
    fun setSkipped(value: Boolean) {
      CodeWithMeStartupActivity.skipped = value
    }

    @JvmStatic
    fun isRunnable(): Boolean {
      // This is the negation of skipped, so it is true from companion init until setSkipped(true)
      // is called.
      return !isSkipped()
    }

    @JvmStatic
    fun isSkipped(): Boolean {
      return skipped
    }

    // Reflective static call; the target's own exception is rethrown
    private fun invokeUnwrapped(args: Array<out Any?>, method: Method): Any? =
      try {
        // The null receiver makes this a static call, with args spread as its parameters;
        // IllegalAccessException or IllegalArgumentException from invoke itself pass through
        // unchanged.
        method.invoke(null, *args)
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }

    /**
     * Each char is XORed with salt xor a mask that cycles through seven fixed values by position;
     * XOR undoes itself, so the same call masks and unmasks. With salt 10 at position 0 the mask
     * is 126, 10 xor 126 = 116, and 'A' (65) xor 116 = 53, which is '5'.
     */
    private fun unmask(chunk: String, salt: Int): String {
      val chars = chunk.toCharArray()
      for (i in chars.indices) {
        val mask = when (i % 7) {
          0 -> 126
          1 -> 31
          2 -> 47
          3 -> 123
          4 -> 77
          5 -> 62
          else -> 72
        }
        chars[i] = (chars[i].code xor (salt xor mask)).toChar()
      }
      return String(chars).intern()
    }

    // Decodes an entry of the string table once and caches it
    private fun decryptString(encodedStringIndex: Int, hash: Int, callerId: Int): String {
      // Only the low 16 bits of the mixed value are kept as the index, and it must fall inside the
      // 38-entry table or the array access throws.
      val index = (encodedStringIndex xor callerId xor 0xffff9608.toInt()) and 0xffff

      if (decodedStrings[index] == null) {
        // The !! requires the unpacking loop to have filled this entry.
        val encodedTable = encodedStrings[index]!!.toCharArray()

        // The first char's low byte picks a seed from this fixed table; 0 to 254 are listed, so
        // only 255 reaches else.
        val seed = when (encodedTable[0].code and 0xff) {
          0 -> 211; 1 -> 12; 2 -> 109; 3 -> 47; 4 -> 131; 5 -> 197; 6 -> 18; 7 -> 133
          8 -> 239; 9 -> 91; 10 -> 187; 11 -> 63; 12 -> 225; 13 -> 165; 14 -> 76; 15 -> 196
          16 -> 159; 17 -> 145; 18 -> 223; 19 -> 104; 20 -> 240; 21 -> 189; 22 -> 68; 23 -> 67
          24 -> 228; 25 -> 53; 26 -> 110; 27 -> 231; 28 -> 14; 29 -> 27; 30 -> 248; 31 -> 172
          32 -> 10; 33 -> 202; 34 -> 70; 35 -> 17; 36 -> 31; 37 -> 128; 38 -> 125; 39 -> 227
          40 -> 44; 41 -> 123; 42 -> 32; 43 -> 35; 44 -> 226; 45 -> 215; 46 -> 132; 47 -> 116
          48 -> 69; 49 -> 57; 50 -> 154; 51 -> 243; 52 -> 253; 53 -> 3; 54 -> 56; 55 -> 129
          56 -> 193; 57 -> 144; 58 -> 130; 59 -> 89; 60 -> 146; 61 -> 210; 62 -> 99; 63 -> 158
          64 -> 59; 65 -> 136; 66 -> 200; 67 -> 205; 68 -> 127; 69 -> 101; 70 -> 140; 71 -> 139
          72 -> 208; 73 -> 73; 74 -> 134; 75 -> 71; 76 -> 245; 77 -> 156; 78 -> 22; 79 -> 167
          80 -> 126; 81 -> 42; 82 -> 184; 83 -> 255; 84 -> 179; 85 -> 147; 86 -> 220; 87 -> 11
          88 -> 185; 89 -> 66; 90 -> 33; 91 -> 28; 92 -> 111; 93 -> 171; 94 -> 198; 95 -> 87
          96 -> 39; 97 -> 81; 98 -> 64; 99 -> 34; 100 -> 84; 101 -> 112; 102 -> 72; 103 -> 115
          104 -> 85; 105 -> 52; 106 -> 95; 107 -> 236; 108 -> 148; 109 -> 244; 110 -> 254; 111 -> 48
          112 -> 38; 113 -> 157; 114 -> 229; 115 -> 251; 116 -> 249; 117 -> 222; 118 -> 188; 119 -> 199
          120 -> 103; 121 -> 213; 122 -> 203; 123 -> 212; 124 -> 224; 125 -> 181; 126 -> 247; 127 -> 29
          128 -> 242; 129 -> 30; 130 -> 8; 131 -> 252; 132 -> 138; 133 -> 214; 134 -> 235; 135 -> 7
          136 -> 173; 137 -> 120; 138 -> 6; 139 -> 169; 140 -> 94; 141 -> 201; 142 -> 54; 143 -> 161
          144 -> 216; 145 -> 107; 146 -> 190; 147 -> 92; 148 -> 122; 149 -> 246; 150 -> 186; 151 -> 124
          152 -> 93; 153 -> 41; 154 -> 194; 155 -> 37; 156 -> 49; 157 -> 149; 158 -> 21; 159 -> 206
          160 -> 155; 161 -> 162; 162 -> 119; 163 -> 58; 164 -> 20; 165 -> 241; 166 -> 118; 167 -> 60
          168 -> 43; 169 -> 137; 170 -> 204; 171 -> 24; 172 -> 209; 173 -> 234; 174 -> 23; 175 -> 62
          176 -> 88; 177 -> 114; 178 -> 19; 179 -> 106; 180 -> 9; 181 -> 36; 182 -> 191; 183 -> 221
          184 -> 15; 185 -> 121; 186 -> 177; 187 -> 45; 188 -> 61; 189 -> 102; 190 -> 5; 191 -> 26
          192 -> 182; 193 -> 0; 194 -> 178; 195 -> 183; 196 -> 4; 197 -> 152; 198 -> 1; 199 -> 230
          200 -> 219; 201 -> 51; 202 -> 25; 203 -> 75; 204 -> 46; 205 -> 113; 206 -> 117; 207 -> 16
          208 -> 232; 209 -> 166; 210 -> 150; 211 -> 174; 212 -> 80; 213 -> 82; 214 -> 180; 215 -> 142
          216 -> 160; 217 -> 90; 218 -> 40; 219 -> 2; 220 -> 13; 221 -> 238; 222 -> 77; 223 -> 168
          224 -> 195; 225 -> 192; 226 -> 83; 227 -> 141; 228 -> 74; 229 -> 164; 230 -> 78; 231 -> 143
          232 -> 55; 233 -> 250; 234 -> 218; 235 -> 65; 236 -> 86; 237 -> 170; 238 -> 96; 239 -> 233
          240 -> 153; 241 -> 207; 242 -> 98; 243 -> 108; 244 -> 105; 245 -> 163; 246 -> 151; 247 -> 50
          248 -> 135; 249 -> 176; 250 -> 237; 251 -> 217; 252 -> 97; 253 -> 79; 254 -> 100
          else -> 175
        }
        // The two key bytes come from bits 0-7 and 8-15 of hash xor callerId, each minus seed and
        // wrapped into 0..255; a low byte of 5 with seed 12 gives -7 + 256 = 249.
        val mixed = hash xor callerId
        var kV = (mixed and 0xff) - seed
        if (kV < 0) kV += 256
        var kS = ((mixed and 0xffff) ushr 8) - seed
        if (kS < 0) kS += 256
        // Even and odd positions use separate key bytes; after each char its key rotates right by
        // 3 within 8 bits and is XORed with the decoded char, so 249 becomes 63 before that XOR,
        // and decoding must run in order from index 0.
        for ((i, k) in encodedTable.withIndex()) {
          when (i % 2) {
            0 -> { encodedTable[i] = (k.code xor kV).toChar(); kV = (((kV ushr 3) or (kV shl 5)) xor encodedTable[i].code) and 0xff }
            else -> { encodedTable[i] = (k.code xor kS).toChar(); kS = (((kS ushr 3) or (kS shl 5)) xor encodedTable[i].code) and 0xff }
          }
        }

        // Interning plus the cache means later calls with this index return the same instance
        // without decoding again.
        decodedStrings[index] = String(encodedTable).intern()
      }

      return decodedStrings[index]!!
    }
  }
}
