package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.diagnostic.logger
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.nio.file.Path
import kotlin.io.path.readText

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

  companion object {
    const val SESSIONS_JSON = "sessions.json"
    private val json = Json { ignoreUnknownKeys = true }
    private val LOG = logger<FingerprintJsonManager>()
  }
}
