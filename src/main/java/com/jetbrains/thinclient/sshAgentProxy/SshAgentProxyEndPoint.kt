/*
 * Answers SSH agent requests that arrive over the protocol model, by listing identities and
 * signing data through a local or isolated SSH agent. When the app session starts,
 * appSessionInitialized registers the identity and sign callbacks on a background scheduler,
 * publishes the forwarding-enabled flag and keeps it updated from the settings topic. Each request
 * goes through configureConnectionWithUserNotification, which returns nothing when forwarding is
 * off. Otherwise it takes saved parameters that still check out, or asks the user in a dialog on
 * the UI thread, then has createConnectionFromParams open the agent connection. Failures become an
 * empty identity list or a FailureSignRequestResult, plus a user notification. Requests share the
 * SshAgentForwardingSettings singleton and one lazily created isolated agent connector.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.h.r
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists
import kotlinx.coroutines.CoroutineScope

/**
 * Client session listener that serves SSH agent requests coming over the protocol model.
 *
 * Identity and signing requests are answered through a connection to the local SSH agent or to an isolated agent
 * holding a specified key. Unless valid saved parameters exist, the user is asked through [SshAuthRequestDialog].
 *
 * The connection lifecycle:
 * - Session initialization via [appSessionInitialized]
 * - Callback setup for identity requests and signing operations
 */
internal class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {

  /**
   * Holds the string table, its decode cache and the logger; all of them are initialized once,
   * when the class loads.
   */
  companion object {
    // Strings of this class are stored encrypted; the table is decoded when the class is loaded
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Lazily filled cache with one slot per table entry; decrypt fills a slot the first time that
     * entry is asked for.
     */
    private val decryptedStrings = arrayOfNulls<String>(43)

    /**
     * Resolved eagerly during companion initialization, so encryptedStrings and decryptedStrings
     * must stay declared above these properties; otherwise decrypt would read uninitialized arrays
     * and fail at class load.
     */
    private val notificationGroupId = decrypt(1342681458, 1342697405, 26720334231692L.toInt())
    private val unknownError = decrypt(1342681457, 1342677394, 26720334231692L.toInt())
    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    // Two blobs of length-prefixed chunks; the first chunk of each blob is 14 chars long
    private fun decodeStringTable(): Array<String?> {
      // Entries are stored in the order they are read across both blobs, up to 43 in total.
      val table = arrayOfNulls<String>(43)
      var count = 0
      for ((blob, blobKey) in listOf("" to 33, "" to 61)) {
        var chunkLength = 14
        var offset = -1
        while (true) {
          // Steps over the length character read at the end of the previous chunk; on the first
          // pass it moves from -1 to 0.
          offset++
          val chars = blob.substring(offset, offset + chunkLength).toCharArray()
          for (j in chars.indices) {
            // Each character is xored with the blob key combined with a mask that repeats every 7
            // positions.
            val mask = when (j % 7) { 0 -> 94; 1 -> 7; 2 -> 103; 3 -> 96; 4 -> 23; 5 -> 73; else -> 78 }
            chars[j] = (chars[j].code xor (blobKey xor mask)).toChar()
          }
          // Interned so that repeated lookups share one String instance.
          table[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= blob.length) break
          // The character right after a chunk gives the length of the next chunk.
          chunkLength = blob[offset].code
        }
      }
      return table
    }

    // Decodes a table entry once and caches the result
    private fun decrypt(selector: Int, key: Int, seed: Int): String {
      // The table index comes from selector xor seed xor a constant, masked to 16 bits, and it
      // must land in 0..42 or the array access throws. Each method computes its own seed and uses
      // it for all of its lookups.
      val index = (selector xor seed xor 0x9d7) and 0xffff
      // A cached result is returned before any decoding work is done.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first character's low byte selects a shift value through a fixed substitution table.
      val shift = when (chars[0].code and 0xff) {
        0 -> 159; 1 -> 46; 2 -> 19; 3 -> 66; 4 -> 95; 5 -> 171; 6 -> 144; 7 -> 201; 8 -> 103; 9 -> 168
        10 -> 181; 11 -> 243; 12 -> 166; 13 -> 147; 14 -> 237; 15 -> 208; 16 -> 49; 17 -> 76; 18 -> 65; 19 -> 213
        20 -> 104; 21 -> 11; 22 -> 69; 23 -> 73; 24 -> 39; 25 -> 87; 26 -> 207; 27 -> 255; 28 -> 106; 29 -> 122
        30 -> 115; 31 -> 233; 32 -> 245; 33 -> 252; 34 -> 102; 35 -> 25; 36 -> 57; 37 -> 100; 38 -> 2; 39 -> 81
        40 -> 21; 41 -> 152; 42 -> 188; 43 -> 163; 44 -> 155; 45 -> 235; 46 -> 83; 47 -> 167; 48 -> 96; 49 -> 111
        50 -> 128; 51 -> 156; 52 -> 227; 53 -> 203; 54 -> 38; 55 -> 32; 56 -> 151; 57 -> 228; 58 -> 189; 59 -> 196
        60 -> 157; 61 -> 150; 62 -> 28; 63 -> 45; 64 -> 70; 65 -> 90; 66 -> 214; 67 -> 231; 68 -> 64; 69 -> 194
        70 -> 71; 71 -> 223; 72 -> 241; 73 -> 127; 74 -> 61; 75 -> 197; 76 -> 229; 77 -> 24; 78 -> 176; 79 -> 193
        80 -> 137; 81 -> 5; 82 -> 200; 83 -> 37; 84 -> 130; 85 -> 146; 86 -> 251; 87 -> 153; 88 -> 68; 89 -> 105
        90 -> 129; 91 -> 140; 92 -> 29; 93 -> 202; 94 -> 238; 95 -> 161; 96 -> 254; 97 -> 191; 98 -> 225; 99 -> 40
        100 -> 52; 101 -> 248; 102 -> 182; 103 -> 141; 104 -> 124; 105 -> 56; 106 -> 80; 107 -> 226; 108 -> 34; 109 -> 218
        110 -> 114; 111 -> 98; 112 -> 210; 113 -> 162; 114 -> 30; 115 -> 85; 116 -> 173; 117 -> 205; 118 -> 72; 119 -> 6
        120 -> 112; 121 -> 145; 122 -> 204; 123 -> 9; 124 -> 148; 125 -> 113; 126 -> 121; 127 -> 160; 128 -> 139; 129 -> 120
        130 -> 84; 131 -> 222; 132 -> 164; 133 -> 126; 134 -> 12; 135 -> 27; 136 -> 138; 137 -> 178; 138 -> 242; 139 -> 50
        140 -> 89; 141 -> 212; 142 -> 16; 143 -> 43; 144 -> 240; 145 -> 131; 146 -> 174; 147 -> 97; 148 -> 195; 149 -> 206
        150 -> 186; 151 -> 220; 152 -> 22; 153 -> 187; 154 -> 101; 155 -> 35; 156 -> 190; 157 -> 60; 158 -> 184; 159 -> 55
        160 -> 62; 161 -> 119; 162 -> 136; 163 -> 170; 164 -> 158; 165 -> 219; 166 -> 13; 167 -> 221; 168 -> 232; 169 -> 18
        170 -> 91; 171 -> 253; 172 -> 108; 173 -> 118; 174 -> 154; 175 -> 217; 176 -> 244; 177 -> 10; 178 -> 23; 179 -> 165
        180 -> 198; 181 -> 132; 182 -> 59; 183 -> 123; 184 -> 216; 185 -> 88; 186 -> 135; 187 -> 33; 188 -> 224; 189 -> 53
        190 -> 1; 191 -> 185; 192 -> 77; 193 -> 177; 194 -> 44; 195 -> 31; 196 -> 175; 197 -> 180; 198 -> 230; 199 -> 42
        200 -> 86; 201 -> 142; 202 -> 26; 203 -> 209; 204 -> 4; 205 -> 48; 206 -> 36; 207 -> 63; 208 -> 78; 209 -> 93
        210 -> 172; 211 -> 250; 212 -> 14; 213 -> 58; 214 -> 67; 215 -> 179; 216 -> 149; 217 -> 17; 218 -> 75; 219 -> 7
        220 -> 107; 221 -> 54; 222 -> 74; 223 -> 211; 224 -> 51; 225 -> 247; 226 -> 92; 227 -> 0; 228 -> 41; 229 -> 239
        230 -> 20; 231 -> 125; 232 -> 99; 233 -> 8; 234 -> 109; 235 -> 110; 236 -> 246; 237 -> 47; 238 -> 199; 239 -> 3
        240 -> 192; 241 -> 169; 242 -> 236; 243 -> 15; 244 -> 116; 245 -> 249; 246 -> 215; 247 -> 79; 248 -> 82; 249 -> 143
        250 -> 94; 251 -> 183; 252 -> 234; 253 -> 133; 254 -> 117
        else -> 134
      }
      // Two 8-bit keys come from the low byte and second byte of key xor seed, each reduced by the
      // shift and wrapped back into 0..255.
      val mixedKey = key xor seed
      var evenKey = (mixedKey and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate rolling keys. After each character its key is rotated
      // right by 3 within 8 bits and xored with the decoded character (for example 0x01 rotates to
      // 0x20 before the xor), so decoding must run front to back.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decrypted = String(chars).intern()
      decryptedStrings[index] = decrypted
      return decrypted
    }
  }

  /**
   * Prefers the agent connector factory from SshConnectionService. Its first component is wrapped
   * in an AgentProxy and its second is only written to the trace log. When no factory exists, the
   * user gets an informational notification and null is returned.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    val seed = 72033673416358L.toInt()
    val agentConnectorFactory = SshConnectionService.getInstance().agentProxyConnectorFactory.get()
    return if (agentConnectorFactory != null) {
      logger.trace { decrypt(-1518074000, -1518069297, seed) + agentConnectorFactory.second }
      SshAgentConnectionOverProxy(AgentProxy(agentConnectorFactory.first))
    }
    else {
      logger.debug { decrypt(-1518073997, -1518064191, seed) }
      notify(
        message = PlatformFrontendSplitBundle.message(decrypt(-1518073998, -1518065153, seed)),
        notificationType = NotificationType.INFORMATION,
      )
      null
    }
  }

  /**
   * Created on the first SpecifiedKey request and shared by every later one; the lambda supplies
   * the directory of the agent binaries to the connector.
   */
  private val isolatedAgentConnector by lazy {
    val ideaAskPassSupport = IsolatedSshAgentConnector.Companion.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.Companion.createConnector(ideaAskPassSupport) {
      MsysSshAgentBinariesLocator.getMsysSshAgentDirectory().toFile()
    }
  }


  /**
   * Callbacks are registered before the enabled flag is published. The subscription is tied to a
   * disposable nested in the session lifetime, so it ends with the session.
   */
  override fun appSessionInitialized(lifetime: Lifetime, appSession: ClientAppSession) {

    // Agent requests run on this lifetime-bound background scheduler rather than on the protocol
    // thread, which is why the dialog later has to be shown through invokeAndWait.
    val pool = createBackgroundScheduler(lifetime, this::class.java.name)
    val sshPlusPlus = appSession.protocol.sshAgentProxyModel
    initCallbacks(sshPlusPlus, pool)

    // Publish the current forwarding setting to the model
    sshPlusPlus.enabled.set(SshAgentForwardingSettings.getInstance().forwardingEnabled)

    // Follow later changes of the forwarding setting
    application.messageBus
      .connect(lifetime.createNestedDisposable())
      .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
        override fun forwardingEnabledChanged(enabled: Boolean) {
          sshPlusPlus.enabled.set(enabled)
        }
      })
  }

  private fun initCallbacks(sshPlusPlus: SshAgentProxyModel, pool: IScheduler) {
    // to set up requestIdentities callback
    sshPlusPlus.requestIdentities.set(null, pool) { _, args ->
      val seed = 38970615956350L.toInt()
      logger.trace { decrypt(-1917285708, -1917264219, seed) }

      // Having no connection (forwarding off, dialog cancelled or setup failed) yields an empty
      // identity list rather than an error.
      val agentConnection = configureConnectionWithUserNotification(decrypt(-1917285705, 1917283235, seed), args.requesterProcess)
                            ?: return@set RdTask.fromResult(listOf())

      // Any Throwable from the agent is reported as a warning notification, using the exception
      // message or a fallback text, then logged, and the caller gets an empty list.
      try {
        val identitiesList = agentConnection.requestIdentities(args)
        RdTask.fromResult(identitiesList)
      }
      catch (e: Throwable) {
        notify(
          PlatformFrontendSplitBundle.message(decrypt(-1917285706, -1917285804, seed), e.message ?: decrypt(-1917285701, 1917257713, seed)),
          NotificationType.WARNING
        )
        logger.warn(decrypt(-1917285751, -1917271072, seed), e)
        RdTask.fromResult(listOf())
      }
    }

    // to set up signRequest callback
    sshPlusPlus.signRequest.set(null, pool) { _, args ->
      val seed = 41776733317002L.toInt()
      logger.trace { decrypt(-413569410, -413591083, seed) + args }

      // Mirrors the identity callback; a missing connection or an agent failure answers with a
      // FailureSignRequestResult instead of throwing to the remote side.
      val connection =
        configureConnectionWithUserNotification(decrypt(-413569415, 413591847, seed), args.requesterProcess)
        ?: return@set RdTask.fromResult(FailureSignRequestResult())
        try {
          val value = connection.sign(args)
          logger.trace { decrypt(-413569416, -413587970, seed) }
          return@set RdTask.fromResult(value)
        }
        catch (e: Throwable) {
          notify(
            PlatformFrontendSplitBundle.message(decrypt(-413569413, 413570408, seed), e.message ?: decrypt(-413569457, 413590277, seed)),
            NotificationType.WARNING
          )
          logger.warn(decrypt(-413569414, 413595582, seed), e)
          return@set RdTask.fromResult(FailureSignRequestResult())
        }
    }

  }

  /**
   * Returns null without any dialog when forwarding is disabled. Saved parameters are used only if
   * isConnectionParametersValid accepts them; otherwise the user decides through
   * SshAuthRequestDialog.
   */
  private fun configureConnectionWithUserNotification(operationComment: String, requesterProcess: SshRequesterProcessInfo?): SshAgentConnection? {
    val seed = 83038045282826L.toInt()
    val onAuthDialogOkClickedState = SshAgentForwardingSettings.getInstance()
    if (!onAuthDialogOkClickedState.forwardingEnabled) {
      logger.trace { decrypt(-852415526, 852394751, seed) }
      return null
    }

    var isOk = false
    if (r.i.h().h() == null) logger.trace { decrypt(-852415531, 852410267, seed) }

    // The dialog edits this state in place through applyChangesToState, and the edited state is
    // stored back as lastDialogAuthState. This way the next dialog starts from the user's last
    // choices.
    val authDialogState = onAuthDialogOkClickedState.lastDialogAuthState ?: AuthDialogState()
    // Saved connection parameters that are still valid are used without asking the user
    val connectionParams = onAuthDialogOkClickedState.connectionParams?.takeIf { isConnectionParametersValid(it) }
    if (connectionParams != null) {
      logger.trace { decrypt(-852415532, -852426686, seed) + connectionParams }
    }
    else {
      logger.trace { decrypt(-852415529, -852424440, seed) }

      // invokeAndWait blocks the background worker until the dialog closes on the UI thread; isOk
      // is set inside the lambda and read after it returns. requesterProcess is only required
      // here, so a null value throws only when a dialog is needed.
      application.invokeAndWait {
        val dialog = SshAuthRequestDialog(coroutineScope, authDialogState, requesterProcess!!)
        // A show result of 0 counts as confirmation; any other result leaves isOk false.
        isOk = dialog.show() == 0
        if (isOk) dialog.applyChangesToState()
      }
      if (!isOk) {
        logger.debug { operationComment + decrypt(-852415530, 852417079, seed) }
        return null
      }
      onAuthDialogOkClickedState.lastDialogAuthState = authDialogState
      // AllowForSession copies the chosen parameters into currentSessionParams.
      // AllowForThisRequest stores nothing beyond lastDialogAuthState.
      when (authDialogState.accessType) {
        ProvideAccessType.AllowForSession -> {
          onAuthDialogOkClickedState.currentSessionParams = authDialogState.connectionParams
        }

        ProvideAccessType.AllowForThisRequest -> {
          logger.trace { decrypt(-852415535, -852396899, seed) }
        }
      }
    }

    // Valid saved parameters take precedence; otherwise the parameters just chosen in the dialog
    // are used.
    return createConnectionFromParams(connectionParams ?: authDialogState.connectionParams)
  }

  /**
   * Every failure inside a branch is logged, shown as an informational notification and turned
   * into null, so callers only need to handle null.
   */
  private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
    val seed = 1930686717295L.toInt()
    return when (connectionParams.forwardingType) {
      ForwardingType.SpecifiedKey -> {
        try {
          // Clearing first leaves the shared isolated agent with exactly the requested key, so
          // each SpecifiedKey request replaces the key added by the previous one.
          isolatedAgentConnector.clearKeys()
          isolatedAgentConnector.addSshKey(File(connectionParams.resolvedKeyPath))
          return SshAgentConnectionOverProxy(AgentProxy(isolatedAgentConnector))
        }
        catch (e: Throwable) {
          logger.warn(decrypt(-2048568152, 2048570520, seed), e)
          notify(
            PlatformFrontendSplitBundle.message(decrypt(-2048568151, -2048573039, seed), e.message
                                                                                         ?: decrypt(-2048568150, 2048580064, seed)),
            NotificationType.INFORMATION,
          )
          return null
        }
      }

      ForwardingType.LocalAgent -> {
        try {
          // A null here means no local agent connector exists; getSshAgentConnection has already
          // notified the user.
          getSshAgentConnection() ?: return null
        }
        catch (e: Throwable) {
          logger.warn(decrypt(-2048568139, -2048568641, seed), e)
          notify(
            PlatformFrontendSplitBundle.message(decrypt(-2048568138, 2048570755, seed), e.message ?: decrypt(-2048568137, 2048573262, seed)),
            NotificationType.INFORMATION,
          )
          return null
        }
      }
    }
  }

  private fun notify(@NlsContexts.NotificationContent message: String, notificationType: NotificationType) {
    val seed = 108844440396939L.toInt()
    // Both the notification group id and the title come from the string table; passing null shows
    // the notification without a project.
    Notification(decrypt(1379183951, -1379176096, seed),
                 PlatformFrontendSplitBundle.message(decrypt(1379183944, 1379188805, seed)),
                 message, notificationType).notify(null)
  }

  /**
   * Only SpecifiedKey parameters are checked, and LocalAgent parameters always pass. A filePath of
   * blanks such as "   " counts as absent, so the autodetected key path is checked instead. If
   * neither path is set, or the chosen file does not exist, the check fails and the dialog is
   * shown.
   */
  private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
    val seed = 121950957428135L.toInt()
    logger.trace { decrypt(-343976859, -343983065, seed) + connectionParams }
    if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
      val filename = connectionParams.filePath.nullize(nullizeSpaces = true) ?: connectionParams.autodetectedKeyPath
      if (!filename.isNullOrBlank()) {
        val file = Path.of(filename)
        if (file.notExists()) {
          logger.trace { decrypt(-343976856, 343987252, seed) + filename }
          return false
        }
      }
      else {
        logger.trace { decrypt(-343976858, -343969746, seed) + connectionParams }
        return false
      }
    }
    logger.trace { decrypt(-343976855, 343974757, seed) }
    return true
  }

}
