/*
 * Tracks one guest's connection to a shared project session: it records connection details when
 * the guest joins, and on disconnect it reports how long the guest stayed and why. joinSession
 * captures the client's connection, transport, session id and host notifier, then in an IO
 * coroutine logs a usage event and sends a connected notice to the host. onDisconnect reads those
 * captured fields, so joinSession must run first. It measures the duration from a value taken at
 * construction and, in a background coroutine, sends a disconnected notice and logs a usage event.
 * Log messages come from a companion-object string table whose entries are decoded once on first
 * use and then cached.
 */
package com.intellij.cwm.guestsession

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.backend.reporting.ClientMonikers
import com.intellij.cwm.backend.reporting.ConnectionNotifier
import com.intellij.cwm.backend.session.connection.ConnectionManagerProvider
import com.intellij.cwm.backend.session.join.SessionJoinLinkData
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.idea.AppMode
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.impl.ClosedConnectionState
import com.intellij.platform.split.connection.impl.ProjectConnection
import com.intellij.platform.split.connection.impl.remote.RemoteProjectConnection
import com.intellij.platform.split.connection.impl.transport.core.ConnectionTransport
import com.jetbrains.codeWithMe.client.ClientInfo
import com.jetbrains.codeWithMe.model.MethodRegistry
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.connection.ServerConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.InvocationTargetException

/**
 * Serves a single client project session; reporting work launched with the given coroutineScope is
 * tied to that scope's lifetime.
 */
class GuestSessionService(
  private val session: ClientProjectSession,
  private val coroutineScope: CoroutineScope,
) : LifetimedService() {
  companion object {
    /**
     * Built once when the class is initialised; decode looks entries up here by index and never
     * modifies them.
     */
    private val stringTable: Array<String> = unpackStrings()
    /**
     * One slot per table entry; a null slot means that entry has not been decoded yet.
     */
    private val stringCache = arrayOfNulls<String>(17)
    private val LOG = Logger.getInstance(GuestSessionService::class.java)

    /**
     * The notice carries the enum constant's name as plain text.
     */
    private fun toNoticeTransportType(type: TransportType): String = type.name

    // Splits the packed blobs into their length-prefixed chunks and unmasks each chunk
    private fun unpackStrings(): Array<String> {
      // Seventeen placeholder slots, each overwritten in order by unpackBlob.
      val unpacked = Array(17) { "" }
      var count = 0
      count = unpackBlob("", '\u000e'.code, 8, unpacked, count)
      // Starts at the index the first blob returned, so the two blobs fill consecutive slots of
      // the same array.
      unpackBlob("", 'G'.code, 64, unpacked, count)
      return unpacked
    }

    /**
     * Reads a sequence of chunks: the caller gives the first chunk's length, and each later chunk
     * is preceded by one char whose code is its length. Each unmasked chunk goes into the next
     * slot of target, and the method returns the next free index.
     */
    private fun unpackBlob(blob: String, firstLength: Int, key: Int, target: Array<String>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          // The mask cycles with period 7 by position within the chunk and is combined with key by
          // xor; xoring with the same value again restores the input.
          val mask = when (i % 7) { 0 -> 101; 1 -> 37; 2 -> 85; 3 -> 4; 4 -> 98; 5 -> 52; else -> 41 }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
        }
        target[count++] = String(chars).intern()
        offset += length
        // The loop ends once the offset reaches the blob's end; otherwise the char at the offset
        // gives the next chunk's length and is skipped.
        if (offset >= blob.length) {
          return count
        }
        length = blob[offset].code
        offset++
      }
    }

    // Decodes an entry of the string table on first use and caches the result
    private fun decode(id: Int, seed: Int, salt: Int): String {
      // The id, the salt and a constant are xored and the low 16 bits are kept; the result must
      // fall in 0..16, or the array access below throws.
      val index = (id xor salt xor 0x2a5b) and 0xffff
      val cached = stringCache[index]
      // A cache hit returns the interned string without decoding it again.
      if (cached != null) {
        return cached
      }
      val chars = stringTable[index].toCharArray()
      // The shift is picked from the low byte of the first stored char through a fixed lookup; the
      // else branch covers the one remaining byte value, so every byte maps to some shift.
      val shift = when (chars[0].code and 0xff) {
        0 -> 1; 1 -> 172; 2 -> 168; 3 -> 84; 4 -> 157; 5 -> 46; 6 -> 197; 7 -> 24
        8 -> 28; 9 -> 8; 10 -> 118; 11 -> 255; 12 -> 88; 13 -> 142; 14 -> 154; 15 -> 184
        16 -> 30; 17 -> 79; 18 -> 76; 19 -> 69; 20 -> 240; 21 -> 251; 22 -> 114; 23 -> 248
        24 -> 238; 25 -> 144; 26 -> 247; 27 -> 245; 28 -> 17; 29 -> 244; 30 -> 137; 31 -> 165
        32 -> 54; 33 -> 169; 34 -> 87; 35 -> 116; 36 -> 52; 37 -> 23; 38 -> 42; 39 -> 62
        40 -> 237; 41 -> 47; 42 -> 107; 43 -> 50; 44 -> 182; 45 -> 109; 46 -> 121; 47 -> 108
        48 -> 37; 49 -> 122; 50 -> 147; 51 -> 127; 52 -> 186; 53 -> 136; 54 -> 61; 55 -> 212
        56 -> 242; 57 -> 193; 58 -> 246; 59 -> 205; 60 -> 228; 61 -> 216; 62 -> 211; 63 -> 133
        64 -> 53; 65 -> 235; 66 -> 173; 67 -> 80; 68 -> 219; 69 -> 195; 70 -> 198; 71 -> 209
        72 -> 6; 73 -> 22; 74 -> 171; 75 -> 83; 76 -> 148; 77 -> 170; 78 -> 12; 79 -> 226
        80 -> 214; 81 -> 43; 82 -> 152; 83 -> 180; 84 -> 233; 85 -> 14; 86 -> 174; 87 -> 91
        88 -> 10; 89 -> 67; 90 -> 220; 91 -> 227; 92 -> 160; 93 -> 66; 94 -> 175; 95 -> 71
        96 -> 141; 97 -> 58; 98 -> 115; 99 -> 27; 100 -> 26; 101 -> 0; 102 -> 48; 103 -> 134
        104 -> 231; 105 -> 192; 106 -> 234; 107 -> 253; 108 -> 34; 109 -> 4; 110 -> 241; 111 -> 103
        112 -> 215; 113 -> 120; 114 -> 179; 115 -> 29; 116 -> 123; 117 -> 191; 118 -> 190; 119 -> 129
        120 -> 145; 121 -> 73; 122 -> 86; 123 -> 128; 124 -> 146; 125 -> 183; 126 -> 49; 127 -> 16
        128 -> 158; 129 -> 75; 130 -> 196; 131 -> 5; 132 -> 254; 133 -> 70; 134 -> 33; 135 -> 21
        136 -> 92; 137 -> 223; 138 -> 68; 139 -> 206; 140 -> 55; 141 -> 166; 142 -> 57; 143 -> 156
        144 -> 135; 145 -> 249; 146 -> 100; 147 -> 15; 148 -> 221; 149 -> 77; 150 -> 217; 151 -> 9
        152 -> 65; 153 -> 162; 154 -> 208; 155 -> 126; 156 -> 159; 157 -> 85; 158 -> 74; 159 -> 99
        160 -> 207; 161 -> 112; 162 -> 18; 163 -> 78; 164 -> 210; 165 -> 140; 166 -> 149; 167 -> 222
        168 -> 95; 169 -> 199; 170 -> 39; 171 -> 82; 172 -> 110; 173 -> 32; 174 -> 98; 175 -> 11
        176 -> 56; 177 -> 150; 178 -> 188; 179 -> 229; 180 -> 187; 181 -> 224; 182 -> 35; 183 -> 125
        184 -> 111; 185 -> 3; 186 -> 163; 187 -> 161; 188 -> 64; 189 -> 204; 190 -> 93; 191 -> 189
        192 -> 236; 193 -> 63; 194 -> 72; 195 -> 131; 196 -> 124; 197 -> 104; 198 -> 41; 199 -> 153
        200 -> 181; 201 -> 7; 202 -> 243; 203 -> 44; 204 -> 202; 205 -> 185; 206 -> 102; 207 -> 106
        208 -> 113; 209 -> 81; 210 -> 230; 211 -> 132; 212 -> 19; 213 -> 167; 214 -> 51; 215 -> 20
        216 -> 2; 217 -> 252; 218 -> 117; 219 -> 105; 220 -> 218; 221 -> 101; 222 -> 232; 223 -> 36
        224 -> 38; 225 -> 40; 226 -> 97; 227 -> 31; 228 -> 200; 229 -> 119; 230 -> 155; 231 -> 130
        232 -> 225; 233 -> 203; 234 -> 45; 235 -> 201; 236 -> 143; 237 -> 239; 238 -> 213; 239 -> 13
        240 -> 138; 241 -> 90; 242 -> 89; 243 -> 94; 244 -> 59; 245 -> 178; 246 -> 96; 247 -> 250
        248 -> 151; 249 -> 60; 250 -> 194; 251 -> 25; 252 -> 177; 253 -> 176; 254 -> 139
        else -> 164
      }
      val mixed = seed xor salt
      // The low byte of seed xor salt, minus the shift, wrapped into 0..255: a low byte of 10 with
      // a shift of 30 gives -20, which becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // Bits 8 to 15 of the same mixed value, shifted the same way, give the key for odd
      // positions.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions each keep their own key. After each char, the key is rotated right
      // by 3 within a byte and xored with the char just decoded, so every output char depends on
      // all earlier chars of the same parity. For example, a key of 1 rotates to 32 before the
      // xor.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Later calls with an id and salt that give the same index return this string straight from
      // the cache.
      stringCache[index] = decoded
      return decoded
    }
  }

  /**
   * Assigned by joinSession; onDisconnect dereferences it with !!, so it throws if the guest never
   * joined.
   */
  private var connection: ProjectConnection? = null
  /**
   * Set from the connection in joinSession and read by logGuestConnected and reportDisconnect; it
   * stays null when the connection has no transport.
   */
  var transport: ConnectionTransport? = null
  /**
   * Captured at join; if it is still null, onDisconnect logs an error and reports nothing.
   */
  private var currentSessionId: String? = null
  // the start time is read through a reflectively resolved static method
  private var sessionStartMillis: Long = run {
    // Evaluated once, when the instance is constructed, so the reported duration counts from
    // creation rather than from joinSession.
    val arguments = MethodRegistry.arguments()
    val timeSource = MethodRegistry.lookup(1183574436353275240L, 5554288923111L)
    try {
      timeSource.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Rethrows the exception raised inside the invoked method instead of the reflection wrapper
      // around it.
      throw e.targetException
    }
  }
  /**
   * Null when the join link data is not a SessionJoinLinkData or yields no notifier; both notify
   * methods then return without sending anything.
   */
  private var hostSession: ConnectionNotifier? = null

  fun joinSession() {
    val connectionManager = ConnectionManagerProvider.getInstance(session.project).connectionManager()
    // The cast throws a ClassCastException if the provider returns a different connection manager
    // type.
    val clientEntry = (connectionManager as ServerConnectionManager).clientRegistry().forClient(session.clientId)
    val joinLinkManager = BackendJoinLinkManager.getInstance(session.project)
    currentSessionId = joinLinkManager.currentSessionId
    connection = clientEntry.connectionSlot().connection()
    transport = connection?.transport()
    val joinLinkData = joinLinkManager.joinLinkData
    hostSession = (joinLinkData as? SessionJoinLinkData)?.notifierProvider()?.notifier()
    // A missing notifier is reported only outside source runs and integration tests; the join
    // continues either way.
    if (hostSession == null && !PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
      LOG.error(decode(-374868843, 374888299, 40823289274060L.toInt()))
    }

    // joinSession returns without waiting. The usage event is logged before the connected notice
    // is sent, and because logGuestConnected catches everything, reportConnect still runs if
    // logging fails.
    coroutineScope.launch(Dispatchers.IO) {
      logGuestConnected()
      reportConnect(connectionManager as ServerConnectionManager)
    }
  }

  fun onDisconnect() {
    val connectionManager = ConnectionManagerProvider.getInstance(session.project).connectionManager()
    // The reason depends only on whether the captured connection's current state is a
    // ClosedConnectionState.
    val disconnectReason = if (connection!!.state().value is ClosedConnectionState)
      decode(1449565340, 1449569062, 12018768066244L.toInt())
    else
      decode(1449565339, 1449566093, 12018768066244L.toInt())
    // the current time is read through a reflectively resolved static method
    val arguments = MethodRegistry.arguments()
    val timeSource = MethodRegistry.lookup(-5237711317319790005L, 12018768066244L)
    val now = try {
      timeSource.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // Elapsed time between construction and this call, in the units the time source returns.
    val clientConnectionDurationInMillis = now - sessionStartMillis
    // The guest count and user are read now, before the coroutine starts, so the report reflects
    // the state at the moment of disconnect.
    val currentGuests = session.project.service<GuestCounter>().currentGuests()
    val user = FollowMeManager.getInstance(session.project).getUser(session.clientId)
    val sessionId = currentSessionId

    if (sessionId == null) {
      LOG.error(decode(1449565338, 1449586464, 12018768066244L.toInt()))
      return
    }

    // The disconnected notice is sent before the usage event is logged; reportDisconnect catches
    // every throwable, so logging still happens when the notice fails.
    coroutineScope.launchChildBackground {
      reportDisconnect(connectionManager as ServerConnectionManager, clientConnectionDurationInMillis, disconnectReason)
      logGuestDisconnected(clientConnectionDurationInMillis, currentGuests, user, sessionId)
    }
  }

  /**
   * Uses the transport captured at join time instead of looking it up again, then sends the notice
   * with the client's identity details.
   */
  private suspend fun reportDisconnect(connectionManager: ServerConnectionManager, clientConnectionDurationInMillis: Long, disconnectReason: String) {
    try {
      val connectionTransport = transport
      if (connectionTransport == null) {
        LOG.error(decode(790148898, -790155440, 66839071202687L.toInt()))
        return
      }

      // Client info is only available for a RemoteProjectConnection whose endpoint returns a
      // ClientInfo; otherwise the moniker and user subject are passed on as null.
      val clientInfo = (connection as? RemoteProjectConnection)?.endpoint()?.clientInfo() as? ClientInfo
      val disconnectedClientMoniker = clientInfo?.let { ClientMonikers.moniker(it) }
      val disconnectedUserSubject = clientInfo?.userSubject()
      val disconnectedClientId = connectionManager.clientIdentity(connectionTransport)
      notifyDisconnected(
        connectionTransport.type(),
        disconnectedClientId.anonymizedInstallId(),
        clientConnectionDurationInMillis,
        disconnectedClientMoniker,
        disconnectReason,
        disconnectedUserSubject,
      )
    }
    catch (exception: Throwable) {
      // Any throwable is logged as a warning with its message appended, so nothing propagates to
      // the launching coroutine.
      LOG.warn(decode(790148899, 790153439, 66839071202687L.toInt()) + exception.message, exception)
    }
  }

  /**
   * Looks the connection up in the registry again when the coroutine runs, rather than reading the
   * fields set by joinSession.
   */
  private suspend fun reportConnect(connectionManager: ServerConnectionManager) {
    try {
      val clientEntry = connectionManager.clientRegistry().forClient(session.clientId)
      val projectConnection = clientEntry.connectionSlot().connection()
      val connectionTransport = projectConnection.transport()
      if (connectionTransport == null) {
        LOG.error(decode(-668778244, 668779658, 21160635099822L.toInt()))
        return
      }

      val clientInfo = (projectConnection as? RemoteProjectConnection)?.endpoint()?.clientInfo() as? ClientInfo
      val connectedClientMoniker = clientInfo?.let { ClientMonikers.moniker(it) }
      val connectedUserSubject = clientInfo?.userSubject()
      val connectedClientId = connectionManager.clientIdentity(connectionTransport)
      notifyConnected(connectionTransport.type(), connectedClientId.anonymizedInstallId(), connectedClientMoniker, connectedUserSubject)
    }
    catch (exception: Throwable) {
      LOG.warn(decode(-668778241, -668789425, 21160635099822L.toInt()) + exception.message, exception)
    }
  }

  private fun logGuestConnected() {
    try {
      val guestCount = ClientSessionsManager.getProjectSessions(session.project, ClientKind.GUEST).size
      val permissionModel = CwmSharedPermissionManager.getInstance(session.project).getClientPermissionModel(session)
      // Throws when no session id is set; the catch below turns that into a warning, and no event
      // is logged.
      val sessionId = BackendJoinLinkManager.getInstance(session.project).currentSessionId!!
      // transport!! throws in the same way if joinSession found no transport.
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(sessionId, session.clientId, guestCount, permissionModel.toStatisticsData(), transport!!.type(), AppMode.isRemoteDevHost())
    }
    catch (exception: Throwable) {
      LOG.warn(decode(-1381150494, 1381143180, 140113336957621L.toInt()) + exception.message, exception)
    }
  }

  private fun logGuestDisconnected(clientConnectionDurationInMillis: Long, currentGuests: Int, user: RdUserModel, sessionId: String) {
    try {
      // Integer division truncates the duration: 150000 ms becomes 150 s and then 2 minutes.
      val clientConnectionDurationInMinutes = (clientConnectionDurationInMillis / 1000 / 60).toInt()
      // The client id is rebuilt from the user model's id rather than taken from session.clientId.
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(sessionId, ClientId(user.userId.clientIdValue), currentGuests, clientConnectionDurationInMinutes)
    }
    catch (exception: Throwable) {
      LOG.warn(decode(441221131, 441253856, 782125279837L.toInt()) + exception.message, exception)
    }
  }

  private suspend fun notifyConnected(transportType: TransportType, clientAnonymizedInstallId: String, connectedClientMoniker: String?, connectedUserSubject: String?) {
    // The notifier is checked again here because joinSession only logs its absence and does not
    // stop.
    if (hostSession == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        LOG.error(decode(2101291660, -2101283125, 21747520700633L.toInt()))
      }
      return
    }
    withExponentialRetry(2.0, 3) {
      // The !! holds because hostSession was checked just above, and only joinSession assigns it.
      hostSession!!.sendConnectedNotice(toNoticeTransportType(transportType), clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject)
    }
  }

  private suspend fun notifyDisconnected(transportType: TransportType, clientAnonymizedInstallId: String, clientConnectionDurationInMillis: Long, disconnectedClientMoniker: String?, disconnectReason: String, disconnectedUserSubject: String?) {
    if (hostSession == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        LOG.error(decode(781778451, -781766122, 104566055556167L.toInt()))
      }
      return
    }
    withExponentialRetry(2.0, 3) {
      // The argument order differs from the connected notice: the duration and reason come before
      // the install id.
      hostSession!!.sendDisconnectedNotice(toNoticeTransportType(transportType), clientConnectionDurationInMillis, disconnectReason, clientAnonymizedInstallId, disconnectedClientMoniker, disconnectedUserSubject)
    }
  }
}
