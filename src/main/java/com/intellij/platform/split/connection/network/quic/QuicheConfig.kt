/*
 * Collects the idle timeout and the protocol list, then builds the native config the first time
 * pointer is read. Setter calls after that read no longer affect it.
 */
package com.intellij.platform.split.connection.network.quic

import com.sun.jna.Pointer
import java.time.Duration

/** A native quiche configuration, made on first use of [pointer]. */
class QuicheConfig {
  private var idleTimeout: Duration = Duration.ZERO
  private var protocols: Array<String> = emptyArray()

  fun setCommonSensibleOptions(idleTimeout: Duration) {
    this.idleTimeout = idleTimeout
  }

  fun setSupportedProtocols(protocols: Array<String>) {
    this.protocols = protocols
  }

  val pointer: Pointer by lazy {
    val library = Quiche.library
    library.quiche_config_new(QUICHE_PROTOCOL_VERSION).also { config ->
      library.quiche_config_set_max_idle_timeout(config, idleTimeout.toMillis())
      // Encodes each protocol as a length byte followed by its bytes. For example, "h3" becomes 2,
      // 'h', '3'.
      val wire = protocols.flatMap { listOf(it.length.toByte()) + it.toByteArray().toList() }.toByteArray()
      // A negative quiche result throws an IOException, and the lazy value then stays unset, so
      // the next read tries again.
      QuicheCommon.assertQuicheError("quiche_config_set_application_protos",
        library.quiche_config_set_application_protos(config, wire, QuicheCommon.toNativeSize(wire.size)).toLong())
    }
  }

  private companion object {
    const val QUICHE_PROTOCOL_VERSION = 0x00000001
  }
}
