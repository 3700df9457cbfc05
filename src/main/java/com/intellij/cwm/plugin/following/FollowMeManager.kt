/*
 * Tracks the users in a shared session and who follows whom, held in reactive maps that other code
 * can observe. Registering a user with a lifetime gives it a color bucket, a properties object and
 * a model, and that lifetime's end undoes all three along with any follow links that involve the
 * user. Each entry added to users flows into connectableUsers with its connected flag set to true.
 * Each user's properties mirror that flag. Registration, lookups and follower changes first call
 * assertIsDispatchThread, which subclasses supply together with the retargeting callback. Log and
 * assertion texts are produced by decryptString from a table built once in the companion.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

/**
 * The lifetime passed to the constructor bounds the flow from users into connectableUsers set up
 * in init.
 */
abstract class FollowMeManager(private val lifetime: Lifetime) {
  companion object {
    /**
     * Fails with the platform's service-not-found error instead of returning null when the project
     * has no registered implementation.
     */
    fun getInstance(project: Project): FollowMeManager =
      project.getService(FollowMeManager::class.java)
      ?: throw serviceNotFoundError(project, FollowMeManager::class.java)

    // Messages are kept in an encoded string table: length-prefixed chunks, each masked with a per-table key,
    // and decoded on first use by decryptString
    private val CHUNK_MASKS = intArrayOf(55, 79, 108, 85, 117, 91, 39)

    /**
     * decryptString indexes this table with the low byte of an entry's first char to get the base
     * subtracted from both rolling keys.
     */
    private val KEY_PERMUTATION = intArrayOf(
      162, 196, 224, 200, 40, 88, 147, 130, 49, 221, 107, 168, 166, 154, 54, 248,
      137, 191, 172, 227, 97, 135, 171, 28, 231, 142, 126, 167, 24, 206, 76, 223,
      26, 156, 211, 233, 25, 239, 199, 124, 225, 131, 47, 95, 217, 250, 117, 17,
      181, 19, 81, 93, 185, 41, 70, 89, 153, 39, 10, 125, 113, 151, 116, 120,
      144, 31, 235, 98, 48, 253, 55, 9, 77, 234, 12, 203, 218, 100, 90, 246,
      91, 132, 104, 32, 118, 210, 21, 73, 216, 244, 63, 201, 82, 43, 197, 127,
      222, 178, 220, 157, 254, 145, 169, 192, 128, 193, 65, 38, 232, 183, 214, 174,
      51, 140, 188, 60, 20, 186, 5, 87, 170, 213, 2, 136, 158, 94, 230, 1,
      59, 37, 105, 67, 79, 46, 228, 255, 163, 114, 207, 72, 69, 64, 177, 4,
      143, 14, 165, 108, 22, 61, 226, 182, 249, 57, 30, 149, 245, 251, 121, 15,
      8, 44, 187, 129, 184, 52, 101, 180, 161, 208, 236, 160, 173, 119, 75, 27,
      56, 74, 34, 103, 42, 33, 122, 150, 190, 71, 102, 175, 50, 238, 152, 6,
      106, 241, 115, 36, 16, 202, 243, 219, 3, 84, 78, 35, 141, 198, 155, 45,
      205, 96, 237, 18, 138, 194, 110, 111, 148, 53, 212, 99, 7, 92, 86, 109,
      179, 123, 176, 133, 247, 29, 215, 62, 146, 209, 23, 195, 229, 83, 11, 68,
      139, 85, 242, 80, 252, 164, 134, 112, 189, 240, 159, 58, 204, 66, 13, 0
    )

    /**
     * Built eagerly when the companion initializes, with one slot per message. decryptedStrings
     * caches the decoded form of each slot by the same index.
     */
    private val encryptedStrings: Array<String?> = buildStringTable()
    private val decryptedStrings = arrayOfNulls<String>(33)

    private val LOG = logger<FollowMeManager>()

    /**
     * Each char is XORed with the table key combined with CHUNK_MASKS, cycling through the seven
     * masks by position.
     */
    private fun unmaskChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (key xor CHUNK_MASKS[i % 7])).toChar()
      }
      return String(chars).intern()
    }

    /**
     * The first chunk's length comes from the Triple, and every later chunk's length is the code
     * of the single char just before it. That is why position is advanced once before each
     * substring.
     */
    private fun buildStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(33)
      var count = 0
      for ((data, firstLength, key) in listOf(Triple("", 8, 42), Triple("", 13, 55))) {
        var length = firstLength
        var position = -1
        while (true) {
          position++
          table[count++] = unmaskChunk(data.substring(position, position + length), key)
          position += length
          if (position >= data.length) break
          length = data[position].code
        }
      }
      return table
    }

    /**
     * The slot index is taken from id and key, and a cached result is returned at once. Otherwise
     * two 8-bit keys are derived from the low and high bytes of seed xor key, and they decode even
     * and odd positions separately.
     */
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      val index = (id xor key xor 0x7950) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val base = KEY_PERMUTATION[chars[0].code and 0xff]
      val mixed = seed xor key
      // Subtraction wraps into 0..255. For example, a low byte of 10 and a base of 30 give -20 +
      // 256 = 236.
      var evenKey = (mixed and 0xff) - base
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - base
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by three and mixes in the char just decoded. For example,
          // 0x12 rotates to 0x42 before the XOR, so each output char depends on all earlier ones
          // at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Cached so that repeated log or assertion calls decode a slot only once.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }

  private var nextId = 0

  private val myUsers = ViewableMap<ClientId, RdUserModel>()
  private val myUserProperties = ViewableMap<RdUserId, RdUserProperties>()
  private val myFollowers = ViewableMap<ClientId, ClientId>()  // follower to followed user
  private val myConnectableUsers = ViewableMap<ClientId, ConnectableUser>()

  val telephonyUsersCounter = OptProperty<Int>(0)

  /**
   * The mapping runs for every user entry. Each connectable user starts out connected.
   */
  init {
    flowInto(myUsers, lifetime, myConnectableUsers) {
      ConnectableUser(it, Property(true))
    }
  }

  /**
   * Holds the buckets in use, so a new user's bucket is chosen with the others in view. An entry
   * is removed when its user's lifetime ends.
   */
  private val occupiedColorBuckets = mutableListOf<Int>()

  val users: IViewableMap<ClientId, RdUserModel>
    get() = myUsers
  val connectableUsers: IViewableMap<ClientId, ConnectableUser>
    get() = myConnectableUsers
  /**
   * Copies the map and keeps only the entries whose connected property is currently true. Later
   * changes are not reflected in the result.
   */
  val connectedUsers: Map<ClientId, ConnectableUser>
    get() = myConnectableUsers.toMap().filterValues { it.connected.value }
  val userProperties: IViewableMap<RdUserId, RdUserProperties>
    get() = myUserProperties

  // Key is following user, value is user being followed
  val followers: IViewableMap<ClientId, ClientId>
    get() = myFollowers

  protected abstract fun assertIsDispatchThread()

  /**
   * Called after registerFollower has redirected who from whomUser to transitiveFollowId.
   */
  protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

  /**
   * The local client id is registered under the backend's host user name.
   */
  protected fun initializeHostUser(lifetime: Lifetime) {
    registerUser(lifetime, ClientId.localId, BackendUserSettings.hostUserName)
  }

  /**
   * Registering the same clientId twice trips the assertion. Everything added here is removed when
   * the given lifetime terminates.
   */
  fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
    val stringKey = 11466967922133L.toInt()
    assertIsDispatchThread()
    assert(!myUsers.containsKey(clientId)) { decryptString(-594752383, -594757460, stringKey) + clientId }
    val colorBucket = CodeWithMeColors.calculateColorBucketForUser(userName, occupiedColorBuckets)
      .also { occupiedColorBuckets.add(it) }

    val userId = RdUserId(clientId.value)

    // The view watches connectableUsers for this user's id and forwards its connected flag into
    // the properties object, for as long as that entry lives.
    val properties = RdUserProperties().apply {
      connectableUsers.view(lifetime) { connectableUserLifetime, (id, user) ->
        if (id.value == userId.clientIdValue) {
          user.connected.flowInto(connectableUserLifetime, this.connected)
        }
      }
    }

    myUserProperties[userId] = properties
    myUsers[clientId] = RdUserModel(
      userId,
      userName,
      colorBucket
    )
    LOG.debug {
      decryptString(-594752384, -594754125, stringKey) + userName +
      decryptString(-594752381, -594751321, stringKey) + clientId.value
    }

    // Runs once when the user's lifetime ends and undoes the registration in reverse: it frees the
    // color bucket and drops the model, the properties and the user's own follow link.
    lifetime.onTermination {
      val terminationKey = 63567383065613L.toInt()
      assertIsDispatchThread()
      assert(myUsers.containsKey(clientId)) { decryptString(1867058496, -1867070676, terminationKey) + clientId.value }
      LOG.debug {
        decryptString(1867058499, -1867069611, terminationKey) + userName +
        decryptString(1867058498, 1867085388, terminationKey) + clientId.value
      }

      occupiedColorBuckets.remove(colorBucket)
      myUsers.remove(clientId)
      myUserProperties.remove(userId)
      myFollowers.remove(clientId)
      // Drop everyone who was following the removed user
      myFollowers.toList().forEach { (who, whom) ->
        if (whom == clientId) {
          myFollowers.remove(who)
        }
      }
    }
  }

  /**
   * An unknown id raises IllegalStateException through error rather than returning null.
   */
  fun getUser(clientId: ClientId): RdUserModel {
    val stringKey = 95698314842832L.toInt()
    assertIsDispatchThread()
    myUsers[clientId]?.let { return it }
    error(decryptString(-2146456696, -2146464315, stringKey) + clientId)
  }

  fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
    assertIsDispatchThread()
    return myUserProperties[rdUserId]
  }

  @Deprecated("Do not use. To be removed after ClientId -> RdUserId")
  fun getUserProperties(clientId: ClientId): RdUserProperties {
    val stringKey = 44053338212332L.toInt()
    assertIsDispatchThread()
    return myUserProperties[RdUserId(clientId.value)]
      ?: error(decryptString(-141345098, 141336369, stringKey) + clientId)
  }

  /**
   * Both users must already be registered, or getUser throws. A user cannot follow itself.
   */
  fun registerFollower(who: ClientId, whom: ClientId) {
    val stringKey = 87170698903596L.toInt()
    assertIsDispatchThread()
    assert(who != whom) { decryptString(42695025, -42665610, stringKey) + who }
    val whoUser = getUser(who)
    val whomUser = getUser(whom)
    LOG.info(
      decryptString(42695026, -42686042, stringKey) + whoUser.name +
      decryptString(42695027, -42676720, stringKey) + who +
      decryptString(42695020, -42675986, stringKey) + whomUser.name +
      decryptString(42695021, 42695470, stringKey) + whom
    )
    // Only one step is resolved. If A follows B and B follows C, A ends up following C. If B
    // already follows A, A keeps following B, and the two are in full sync.
    val transitiveFollowId = followers[whom]
    myFollowers[who] = whom
    // The followed user is following someone else: follow that user instead
    if (transitiveFollowId != null && transitiveFollowId != who) {
      myFollowers[who] = transitiveFollowId
      onFollowingRetargeted(transitiveFollowId, who, whomUser)
    }
  }

  /**
   * Throws if who is not registered. Removing a user that follows no one changes nothing.
   */
  fun unregisterFollower(who: ClientId) {
    val stringKey = 69460027667099L.toInt()
    assertIsDispatchThread()
    val whoUser = getUser(who)
    LOG.info(
      decryptString(1816529880, -1816539947, stringKey) + whoUser.name +
      decryptString(1816529887, 1816543370, stringKey) + who +
      decryptString(1816529886, -1816538317, stringKey)
    )
    myFollowers.remove(who)
  }

  fun isHostFollowingClient(whom: ClientId): Boolean {
    return isFollowing(ClientId.localId, whom)
  }

  fun isClientFollowingHost(who: ClientId): Boolean {
    return isFollowing(who, ClientId.localId)
  }

  /**
   * Compares only the direct entry for who, so a chain of follows does not count.
   */
  fun isFollowing(who: ClientId, whom: ClientId) = followers[who] == whom

  /**
   * True only when each user's single follow entry points at the other.
   */
  fun isFullSyncBetween(user1: ClientId, user2: ClientId): Boolean {
    return isFollowing(user1, user2) && isFollowing(user2, user1)
  }

  fun isFullSyncBetweenHostAndClient(client: ClientId): Boolean {
    return isFollowing(ClientId.localId, client) && isFollowing(client, ClientId.localId)
  }

  /**
   * Scans every follower entry, so the cost grows with the number of followers.
   */
  fun getFollowers(whom: ClientId): List<ClientId> =
    followers.entries.filter { it.value == whom }.map { it.key }.toList()

  fun getFollowersWithoutHost(whom: ClientId): List<ClientId> = getFollowers(whom).filter { telephonyClientId ->
    telephonyClientId != ClientId.localId
  }.toList()
}
