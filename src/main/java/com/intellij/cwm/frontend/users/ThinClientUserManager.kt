/*
 * Keeps the frontend's users, followers, lead and follow requests in step with a shared reactive
 * UserModel, and sends this client's own jump, follow and stop requests back through it.
 * bindWithModel must run first: it stores the model that every override reads and subscribes to
 * each collection and signal for the service lifetime. Only after that does it turn the session
 * on, through the application's event queue. Requests this client fires run inside
 * UserRequestFollowingCookie.using, so the matching advise handlers skip them instead of prompting
 * this client about itself. Log and error texts come from a string table in the companion object,
 * decoded on first use and cached by slot.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

class ThinClientUserManager(project: Project) : UserManager(project) {
    /**
     * Set only by bindWithModel, and lateinit, so any override that reads it before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: UserModel

    internal fun bindWithModel(model: UserModel) {
        this.model = model

        // For each connectable user, mirrors the model's per-user connected property into it for
        // as long as that entry lives. A user with no userProperties entry keeps its own connected
        // value.
        connectableUsers.view(serviceLifetime) { connectableUserLt, _, connectableUser ->
            connectableUser.user.run { model.userProperties[userId] }?.let { props ->
                props.connected.flowInto(connectableUserLt, connectableUser.connected)
            }
        }

        // Each user is registered under its entry lifetime, so removing it from the model ends the
        // registration. Its name is cleaned by sanitizeUser first.
        model.users.view(serviceLifetime) { lt, _, user ->
            registerUser(lt, sanitizeUser(user))
        }

        // Followers arrive as ids, so each one must already be in model.users, or checkNotNull
        // throws IllegalStateException. addUnique ties the list entry to the follower's lifetime.
        model.followers.view(serviceLifetime) { lt, _, userId ->
            val user = model.users[userId]
            checkNotNull(user) {
                decodeString(-1779144180 - -(-23110).toChar().code, 1779144180 - (-7593).toChar().code, 12925335694489L.toInt()) +
                    userId +
                    decodeString(-1779144180 - -(-23091).toChar().code, -1779144180 - -(-25892).toChar().code, 12925335694489L.toInt())
            }
            logger.debug {
                decodeString(-1779144180 - -(-23092).toChar().code, -1779144180 - -(-9802).toChar().code, 12925335694489L.toInt()) +
                    user.userId.clientIdValue +
                    decodeString(-1779144180 - -(-23089).toChar().code, -1779013110 + -(-4035).toChar().code, 12925335694489L.toInt()) +
                    user.name
            }
            followersList.addUnique(lt, user)
        }

        // A null id means this client follows nobody. Otherwise the lead becomes the matching
        // user, or null if model.users has no entry for that id.
        model.follow.advise(serviceLifetime) { userId ->
            if (userId == null) {
                logger.debug { decodeString(1436789340 - 27783, -1436789340 - -(-27212).toChar().code, 79897839853206L.toInt()) }
            } else {
                logger.debug { decodeString(1436789340 - 27786, 1436789340 - 12200, 79897839853206L.toInt()) + userId }
            }
            leadProperty.value =
                if (userId != null) model.users[userId]
                else null
        }

        // Only remote requests get past isLocalChange. The user who sent the request must be
        // known, and accepting the prompt calls startFollowing with that user.
        model.followingRequest.advise(serviceLifetime) { rdRequest ->
            if (UserRequestFollowingCookie.isLocalChange) return@advise
            val user = model.users[rdRequest.userId]
            checkNotNull(user) {
                decodeString(-1351069560 - 20685, 1351069560 + 29353, 86802640149757L.toInt()) +
                    rdRequest.userId +
                    decodeString(-1351069560 - 20686, 1351069560 + (-16931).toChar().code, 86802640149757L.toInt())
            }
            logger.debug {
                decodeString(-1351069560 - 20691, 1351069560 + 23930, 86802640149757L.toInt()) +
                    user.userId.clientIdValue +
                    decodeString(-1351069560 - 20692, -1351069560 - 24922, 86802640149757L.toInt()) +
                    user.name
            }
            UserNotifications.askForFollowOtherUser(project, user, rdRequest.force) { startFollowing(user) }
        }

        // Only remote stop requests get this far. The check throws unless the request names this
        // client's own user, so it also fails when me has no value and the id is not null. The
        // notification appears only if a lead was actually dropped.
        model.stopFollowingRequest.advise(serviceLifetime) { rdUserId ->
            if (UserRequestFollowingCookie.isLocalChange) return@advise
            val currentClientId = me.value?.userId
            check(currentClientId == rdUserId) {
                decodeString(1970899590 + (-9310).toChar().code, -1970899590 + -(-18447).toChar().code, 60338024580451L.toInt())
            }
            if (lead.value != null) {
                logger.debug {
                    decodeString(1970899590 + (-9303).toChar().code, 1970899590 + (-28191).toChar().code, 60338024580451L.toInt())
                }
                stopFollowing()
                GuestNotifications.showFollowingStoppedNotification(project)
            }
        }

        // A retarget only shows a notification. Neither follow nor lead is changed here.
        model.followingRetarget.advise(serviceLifetime) { rdRetarget ->
            UserNotifications.showFollowingRetargetNotification(project, rdRetarget.fromUser, rdRetarget.toUser)
        }

        // Deferred with invokeLater, so sessionEnabledProperty becomes true on a later event-queue
        // pass, after every subscription above is in place.
        application.invokeLater {
            sessionEnabledProperty.set(true)
        }
    }

    /**
     * Builds a new model rather than changing the incoming one. userId and colorBucket pass
     * through unchanged, and every match of the disallowed-character pattern is removed from the
     * name.
     */
    private fun sanitizeUser(user: RdUserModel): RdUserModel =
        RdUserModel(user.userId, user.name.replace(RdConstants.notAllowedNameCharactersRegex, ""), user.colorBucket)

    /**
     * Sends a one-shot signal carrying the user's id. No local state changes.
     */
    override fun jumpTo(user: RdUserModel) {
        logger.debug {
            decodeString(-1828426500 + -(-31133).toChar().code, -1828426500 + -(-31686).toChar().code, 53641675015628L.toInt()) +
                user.userId
        }
        model.jumpTo.fire(user.userId)
    }

    /**
     * Finds the id by comparing the stored user models for equality. If no entry matches, or more
     * than one does, singleOrNull yields null, and follow is cleared just as when stopping.
     * recentLead then gets a new Property holding whatever lead's value is after the assignment.
     */
    override fun startFollowing(user: RdUserModel) {
        val clientId = model.users.entries.singleOrNull { it.value == user }?.key
        model.follow.value = clientId
        recentLead = Property(lead.value)
    }

    /**
     * Reads lead before follow is cleared, so recentLead keeps the user who was being followed
     * rather than the value after clearing.
     */
    override fun stopFollowing() {
        val previousLead = Property(lead.value)
        model.follow.value = null
        recentLead = previousLead
    }

    /**
     * Fired inside the cookie so that this client's own followingRequest advise returns early
     * instead of showing a prompt here.
     */
    override fun requestFollowing(user: RdUserModel, force: Boolean) {
        UserRequestFollowingCookie.using {
            model.followingRequest.fire(RdUserFollowingRequest(user.userId, force))
        }
    }

    /**
     * Uses the same cookie, so this client's stopFollowingRequest advise skips its own request.
     */
    override fun requestStopFollowing(user: RdUserModel) {
        UserRequestFollowingCookie.using {
            model.stopFollowingRequest.fire(user.userId)
        }
    }

    /**
     * Returns null for an id that the model does not hold.
     */
    override fun getUserById(id: RdUserId): RdUserModel? {
        return model.users[id]
    }

    override fun getUserProperties(user: RdUserModel): RdUserProperties? = model.userProperties[user.userId]

    /**
     * User actions are disallowed when this frontend process is the controller.
     */
    override val cwmActionsAllowed: Boolean
        get() = !FrontendProcessInfo.isController()

    /**
     * Each safe call yields null if its level is missing, and then only the base actions come
     * back. A separator and a kick action are appended only when a control session exists and the
     * user is not the host.
     */
    override fun createUserActions(user: RdUserModel): List<AnAction> {
        val controlSession = ThinClientUnattendedHostControlHost.getInstance().session.value?.model?.session?.value
        return if (controlSession == null || user.isHost()) {
            super.createUserActions(user)
        } else {
            super.createUserActions(user) + listOf(
                Separator(),
                controlSession.createKickAction(user)
            )
        }
    }

    companion object {
        /**
         * Both tables hold 31 slots, indexed by the slot that decodeString derives. encodedStrings
         * keeps the masked text and decodedStrings caches each decoded result.
         */
        private val encodedStrings = arrayOfNulls<String>(31)
        private val decodedStrings = arrayOfNulls<String>(31)

        /**
         * Fills the table in two runs. The second starts at the count the first returned, so
         * together they fill consecutive slots.
         */
        init {
            val count = unpackStrings("", 7, 44, encodedStrings, 0)
            unpackStrings("", 8, 66, encodedStrings, count)
        }

        private val logger = Logger.getInstance(ThinClientUserManager::class.java)

        // Splits packed data into length-prefixed chunks and unmasks each one into the table.
        private fun unpackStrings(data: String, firstChunkLength: Int, key: Int, into: Array<String?>, start: Int): Int {
            // After the first chunk, each chunk is preceded by one char whose code is its length.
            // The loop ends once offset reaches the end of data and returns the next free slot.
            // Each char is xored with key and with a mask that repeats every seven positions, so
            // character 9 uses chunkMask(9 % 7), which is chunkMask(2).
            var count = start
            var chunkLength = firstChunkLength
            var offset = 0
            while (true) {
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (key xor chunkMask(j % 7))).toChar()
                }
                into[count++] = String(chars).intern()
                offset += chunkLength
                if (offset >= data.length) return count
                chunkLength = data[offset].code
                offset++
            }
        }

        /**
         * Callers pass only j % 7, so the else branch is reached only for position 6.
         */
        private fun chunkMask(position: Int): Int = when (position) {
            0 -> 15
            1 -> 88
            2 -> 58
            3 -> 23
            4 -> 85
            5 -> 66
            else -> 21
        }

        // Decodes one entry of the unpacked string table and caches the result.
        private fun decodeString(index: Int, keyBits: Int, seed: Int): String {
            // The slot is the low 16 bits of a three-way xor. It must land in 0 to 30, or the
            // table access throws.
            val slot = (index xor seed xor 0xffffe350.toInt()) and 0xffff
            // On a cache hit, the stored interned string is returned with no decoding.
            decodedStrings[slot]?.let { return it }
            val chars = encodedStrings[slot]!!.toCharArray()
            // The first char's low byte, passed through substitution, lowers both starting keys by
            // the same amount.
            val shift = substitution(chars[0].code and 0xff)
            val mixed = keyBits xor seed
            // The starting keys come from the low byte and the second byte of keyBits xor seed,
            // minus shift and wrapped into 0 to 255. For example, a byte of 10 with a shift of 40
            // gives 10 - 40 + 256 = 226.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions keep separate running keys. After a char is unmasked, its key
            // is rotated right by three bits within one byte and xored with that decoded char, so
            // each char depends on the earlier chars of the same parity.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            decodedStrings[slot] = decoded
            return decoded
        }

        /**
         * Used only by decodeString, to turn the first char's low byte into shift. Its input is
         * masked to 0 to 255, so the else branch covers only 255.
         */
        private fun substitution(value: Int): Int = when (value) {
            0 -> 240; 1 -> 6; 2 -> 174; 3 -> 44; 4 -> 26; 5 -> 182; 6 -> 152; 7 -> 61
            8 -> 207; 9 -> 224; 10 -> 54; 11 -> 41; 12 -> 235; 13 -> 116; 14 -> 232; 15 -> 135
            16 -> 172; 17 -> 37; 18 -> 252; 19 -> 121; 20 -> 133; 21 -> 123; 22 -> 148; 23 -> 25
            24 -> 98; 25 -> 243; 26 -> 40; 27 -> 42; 28 -> 10; 29 -> 59; 30 -> 146; 31 -> 147
            32 -> 237; 33 -> 109; 34 -> 131; 35 -> 7; 36 -> 153; 37 -> 102; 38 -> 13; 39 -> 21
            40 -> 137; 41 -> 106; 42 -> 122; 43 -> 62; 44 -> 164; 45 -> 15; 46 -> 242; 47 -> 129
            48 -> 114; 49 -> 250; 50 -> 175; 51 -> 247; 52 -> 239; 53 -> 181; 54 -> 249; 55 -> 193
            56 -> 159; 57 -> 38; 58 -> 49; 59 -> 8; 60 -> 158; 61 -> 176; 62 -> 169; 63 -> 225
            64 -> 1; 65 -> 2; 66 -> 85; 67 -> 112; 68 -> 36; 69 -> 99; 70 -> 87; 71 -> 244
            72 -> 216; 73 -> 64; 74 -> 95; 75 -> 77; 76 -> 205; 77 -> 195; 78 -> 254; 79 -> 238
            80 -> 204; 81 -> 72; 82 -> 79; 83 -> 226; 84 -> 47; 85 -> 97; 86 -> 229; 87 -> 93
            88 -> 50; 89 -> 138; 90 -> 14; 91 -> 253; 92 -> 245; 93 -> 234; 94 -> 69; 95 -> 168
            96 -> 58; 97 -> 48; 98 -> 16; 99 -> 215; 100 -> 196; 101 -> 57; 102 -> 214; 103 -> 233
            104 -> 189; 105 -> 67; 106 -> 197; 107 -> 68; 108 -> 218; 109 -> 251; 110 -> 167; 111 -> 149
            112 -> 63; 113 -> 223; 114 -> 18; 115 -> 19; 116 -> 161; 117 -> 173; 118 -> 91; 119 -> 3
            120 -> 73; 121 -> 29; 122 -> 198; 123 -> 24; 124 -> 86; 125 -> 0; 126 -> 125; 127 -> 184
            128 -> 22; 129 -> 180; 130 -> 35; 131 -> 210; 132 -> 188; 133 -> 83; 134 -> 104; 135 -> 9
            136 -> 117; 137 -> 236; 138 -> 52; 139 -> 206; 140 -> 11; 141 -> 191; 142 -> 134; 143 -> 108
            144 -> 209; 145 -> 39; 146 -> 120; 147 -> 136; 148 -> 194; 149 -> 255; 150 -> 17; 151 -> 166
            152 -> 75; 153 -> 45; 154 -> 202; 155 -> 76; 156 -> 51; 157 -> 199; 158 -> 33; 159 -> 140
            160 -> 92; 161 -> 200; 162 -> 53; 163 -> 227; 164 -> 70; 165 -> 163; 166 -> 212; 167 -> 203
            168 -> 130; 169 -> 179; 170 -> 241; 171 -> 56; 172 -> 78; 173 -> 211; 174 -> 27; 175 -> 213
            176 -> 88; 177 -> 71; 178 -> 186; 179 -> 96; 180 -> 100; 181 -> 155; 182 -> 217; 183 -> 101
            184 -> 170; 185 -> 126; 186 -> 222; 187 -> 230; 188 -> 103; 189 -> 139; 190 -> 246; 191 -> 185
            192 -> 156; 193 -> 66; 194 -> 142; 195 -> 124; 196 -> 111; 197 -> 171; 198 -> 12; 199 -> 201
            200 -> 31; 201 -> 74; 202 -> 82; 203 -> 160; 204 -> 84; 205 -> 89; 206 -> 154; 207 -> 219
            208 -> 178; 209 -> 119; 210 -> 81; 211 -> 127; 212 -> 165; 213 -> 60; 214 -> 107; 215 -> 28
            216 -> 20; 217 -> 118; 218 -> 190; 219 -> 65; 220 -> 141; 221 -> 115; 222 -> 5; 223 -> 113
            224 -> 30; 225 -> 32; 226 -> 144; 227 -> 110; 228 -> 150; 229 -> 143; 230 -> 34; 231 -> 145
            232 -> 94; 233 -> 177; 234 -> 220; 235 -> 248; 236 -> 151; 237 -> 80; 238 -> 43; 239 -> 55
            240 -> 4; 241 -> 128; 242 -> 192; 243 -> 228; 244 -> 132; 245 -> 231; 246 -> 157; 247 -> 183
            248 -> 221; 249 -> 187; 250 -> 23; 251 -> 105; 252 -> 90; 253 -> 208; 254 -> 46
            else -> 162
        }
    }
}
