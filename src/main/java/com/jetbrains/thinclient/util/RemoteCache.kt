/*
 * Wraps a remote managed cache so that it can be used as a local ManagedCache of byte arrays. When
 * the object is built, it starts a coroutine that creates the remote cache for an id made from the
 * cache name and the project. That same coroutine supplies the initial entries. Every put, get and
 * remove waits for the creation step to finish, then forwards to the RemoteManagedCacheApi
 * singleton. A companion object decodes the suffix of the cache id at runtime from a packed string
 * table and a byte key table.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

class RemoteCache(
    cacheName: String,
    serDeVersion: Int,
    coroutineScope: CoroutineScope,
    project: Project,
) : ManagedCache<ByteArray, ByteArray> {
    /**
     * The id joins cacheName, a suffix produced by decodeString, and the project id. Two caches
     * with the same name in different projects therefore get distinct ids.
     */
    private val cacheId: CacheId = CacheId(cacheName + decodeString(-2089615190, -2089584364, 85119867227120L.toInt()), project.projectId())

    /**
     * async starts at once by default, so the remote cache is created as soon as the constructor
     * runs, not on first use. The result is the stream of existing entries, or null.
     */
    private val remoteContentDeferred: Deferred<Flow<Pair<ByteArray, ByteArray>>?> =
        coroutineScope.async {
            RemoteManagedCacheApi.getInstance().createCacheAndProvideEntries(cacheId, RemoteManagedCacheBuildParams(serDeVersion))
        }

    /**
     * Suspends until creation finishes and returns its flow unchanged. If creation threw, await
     * rethrows that exception here.
     */
    override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>>? {
        return remoteContentDeferred.await()
    }

    /**
     * join only waits for completion. Unlike await, it does not rethrow a failure of the creation
     * call, so the callers below still go on to the API after such a failure.
     */
    private suspend fun ensureReadyForWork() {
        remoteContentDeferred.join()
    }

    /**
     * Waiting first ensures a write never reaches the remote API before
     * createCacheAndProvideEntries has run for this cacheId.
     */
    override suspend fun put(key: ByteArray, value: ByteArray) {
        ensureReadyForWork()
        RemoteManagedCacheApi.getInstance().put(cacheId, key, value)
    }

    override suspend fun get(key: ByteArray): ByteArray? {
        ensureReadyForWork()
        return RemoteManagedCacheApi.getInstance().get(cacheId, key)
    }

    /**
     * Removal is expressed as a put with a null value for the key.
     */
    override suspend fun remove(key: ByteArray) {
        ensureReadyForWork()
        RemoteManagedCacheApi.getInstance().put(cacheId, key, null)
    }

    companion object {
        /**
         * 256 entries, indexed by the low byte of the first character of an encoded string. That
         * entry is subtracted from both seed bytes in decodeString.
         */
        private val KEY_TABLE = intArrayOf(
            123,
            129,
            23,
            45,
            181,
            26,
            205,
            0,
            246,
            207,
            230,
            41,
            172,
            34,
            98,
            166,
            54,
            65,
            16,
            22,
            161,
            35,
            147,
            9,
            108,
            70,
            247,
            213,
            68,
            198,
            21,
            4,
            83,
            72,
            162,
            39,
            100,
            1,
            33,
            96,
            221,
            182,
            30,
            156,
            216,
            110,
            91,
            106,
            40,
            99,
            135,
            64,
            163,
            61,
            122,
            52,
            229,
            130,
            140,
            137,
            253,
            107,
            36,
            76,
            48,
            2,
            138,
            42,
            252,
            86,
            50,
            114,
            24,
            189,
            125,
            5,
            93,
            118,
            197,
            126,
            225,
            28,
            188,
            241,
            185,
            145,
            73,
            210,
            190,
            217,
            174,
            128,
            113,
            117,
            79,
            154,
            89,
            173,
            201,
            29,
            57,
            150,
            131,
            224,
            144,
            250,
            8,
            249,
            242,
            186,
            95,
            84,
            211,
            238,
            67,
            234,
            178,
            180,
            133,
            196,
            193,
            62,
            120,
            51,
            143,
            203,
            124,
            53,
            199,
            97,
            103,
            157,
            176,
            13,
            81,
            151,
            20,
            214,
            75,
            227,
            177,
            149,
            164,
            44,
            170,
            228,
            146,
            168,
            71,
            141,
            206,
            88,
            15,
            134,
            11,
            187,
            184,
            127,
            38,
            47,
            148,
            82,
            77,
            92,
            112,
            32,
            200,
            119,
            195,
            160,
            101,
            240,
            194,
            69,
            55,
            17,
            204,
            80,
            31,
            94,
            192,
            10,
            236,
            175,
            111,
            105,
            226,
            239,
            121,
            237,
            74,
            78,
            102,
            90,
            232,
            46,
            152,
            233,
            6,
            115,
            222,
            132,
            248,
            251,
            49,
            59,
            66,
            244,
            165,
            43,
            109,
            223,
            245,
            87,
            169,
            58,
            171,
            85,
            231,
            56,
            255,
            14,
            37,
            219,
            27,
            254,
            215,
            191,
            136,
            139,
            220,
            235,
            18,
            243,
            60,
            183,
            3,
            167,
            19,
            159,
            202,
            212,
            104,
            155,
            158,
            209,
            142,
            12,
            179,
            208,
            25,
            153,
            218,
            7,
            116,
            63
        )

        /**
         * Filled once by the companion init block with six packed strings. Slots are addressed by
         * the handle computed in decodeString.
         */
        private val encodedStrings: Array<String?>

        /**
         * Lazily filled cache of decoded results, the same size as encodedStrings. A slot stays
         * null until its string is first requested.
         */
        private val decodedStrings: Array<String?>

        // Decodes one entry of the encrypted string table and caches the result.
        @Suppress("SameParameterValue")
        private fun decodeString(i: Int, i1: Int, i2: Int): String {
            // The handle is the slot index. It is i and i2 XORed with a fixed mask and cut to 16
            // bits, and it must fall within 0..5 or the array access throws.
            val resultHandle = (i xor i2 xor 0xb59) and 0xffff
            // Each slot is decoded only once. Later calls return the interned string stored below.
            if (decodedStrings[resultHandle] == null) {
                val chars = encodedStrings[resultHandle]!!.toCharArray()
                val tableKey = KEY_TABLE[chars[0].code and 0xff]
                // The two 8-bit running keys come from the seed bytes minus tableKey, wrapped into
                // 0..255. Example: seed low byte 0x34 (52) with tableKey 80 gives 52 - 80 = -28,
                // then -28 + 256 = 228.
                val seed = i1 xor i2
                var cipherHandle1 = (seed and 0xff) - tableKey

                if (cipherHandle1 < 0) {
                    cipherHandle1 += 256
                }

                var cipherHandle2 = ((seed and 0xffff) ushr 8) - tableKey

                if (cipherHandle2 < 0) {
                    cipherHandle2 += 256
                }

                // Even positions use the first running key and odd positions the second, so the
                // two streams advance independently.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor cipherHandle1).toChar()
                        // The key is rotated right by 3 within 8 bits and mixed with the
                        // just-decoded character. Example: key 1 rotates to 32, then is XORed with
                        // that character's code, so each output depends on all earlier same-parity
                        // characters.
                        cipherHandle1 = (((cipherHandle1 ushr 3) or (cipherHandle1 shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor cipherHandle2).toChar()
                        cipherHandle2 = (((cipherHandle2 ushr 3) or (cipherHandle2 shl 5)) xor chars[j].code) and 0xff
                    }
                }

                decodedStrings[resultHandle] = chars.concatToString().intern()
            }
            return decodedStrings[resultHandle]!!
        }

        // Builds the encrypted string table from two length-prefixed blocks.
        init {
            // Six slots match encodedStrings and decodedStrings. Each record read below fills the
            // next slot in order.
            val chars = arrayOfNulls<String>(6)
            var i = 0
            var input = ""
            var length = input.length
            // The first record's length is preset. Every later record's length is read from the
            // character that follows the previous record.
            var stringSize = '\t'.code
            var i1 = -1
            var seed = 111
            var lastBlock = false

            while (true) {
                i1++
                val inputChars = input.substring(i1, i1 + stringSize).toCharArray()
                var i2 = 0
                do {
                    // The key repeats every 7 characters and is combined with the block's seed, so
                    // identical characters at different positions usually encode differently.
                    val key = when (i2 % 7) {
                        0 -> 70
                        1 -> 62
                        2 -> 72
                        3 -> 13
                        4 -> 95
                        5 -> 112
                        else -> 72
                    }
                    inputChars[i2] = (inputChars[i2].code xor (seed xor key)).toChar()
                    i2++
                } while (i2 < inputChars.size)

                chars[i++] = String(inputChars).intern()
                i1 += stringSize
                // While the position is still inside the current block, the character there gives
                // the next record's length and the loop reads again.
                if (i1 < length) {
                    stringSize = input[i1].code
                    continue
                }
                if (lastBlock) {
                    break
                }
                // After the first block ends, the loop switches once to a second block with its
                // own initial length and seed. lastBlock makes the end of that second block stop
                // the loop.
                input = ""
                length = input.length
                stringSize = '/'.code
                i1 = -1
                seed = 114
                lastBlock = true
            }

            encodedStrings = chars
            decodedStrings = arrayOfNulls<String>(6)
        }
    }
}
