package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.diagnostic.logger
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlin.io.path.writeText
import com.intellij.openapi.application.PathManager

/** Reads the fingerprints a client log folder keeps in its sessions file (a JSON list of fingerprints). */
class FingerprintJsonManager {
  /** The fingerprints in [file]; none when it can't be read, with a warning when [warnOnError]. */
  fun getFingerprints(file: Path, warnOnError: Boolean): List<Fingerprint> =
    try {
      json.decodeFromString(ListSerializer(Fingerprint.serializer()), file.readText())
    }
    catch (e: Exception) {
      if (warnOnError) LOG.warn("cannot read fingerprints from $file", e)
      emptyList()
    }

  /** Adds the session's host fingerprint to the sessions file of this client's log folder. */
  fun writeSessionFingerprint(session: ClientFingerprint) {
    val file = PathManager.getLogDir().createDirectories().resolve(SESSIONS_JSON)
    val known = if (file.exists()) getFingerprints(file, true) else emptyList()
    val fingerprint = Fingerprint(session.fingerprint)
    if (fingerprint !in known) file.writeText(json.encodeToString(ListSerializer(Fingerprint.serializer()), known + fingerprint))
  }

  companion object {
    const val SESSIONS_JSON = "sessions.json"
    private val json = Json { ignoreUnknownKeys = true }
    private val LOG = logger<FingerprintJsonManager>()
  }
}
