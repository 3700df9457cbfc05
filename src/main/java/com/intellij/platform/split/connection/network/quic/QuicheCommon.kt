package com.intellij.platform.split.connection.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import java.io.IOException

/** Conversions and error codes of quiche calls. */
object QuicheCommon {
  /** quiche's "nothing more to do" result. */
  private const val QUICHE_ERR_DONE = -1L

  private val ERROR_NAMES = listOf(
    "DONE", "BUFFER_TOO_SHORT", "UNKNOWN_VERSION", "INVALID_FRAME", "INVALID_PACKET", "INVALID_STATE",
    "INVALID_STREAM_STATE", "INVALID_TRANSPORT_PARAM", "CRYPTO_FAIL", "TLS_FAIL", "FLOW_CONTROL",
    "STREAM_LIMIT", "FINAL_SIZE", "CONGESTION_CONTROL", "STREAM_STOPPED", "STREAM_RESET",
  )

  fun toNativeSize(size: Int): NativeSize = NativeSize(size.toLong())

  fun toBoolean(value: Byte): Boolean = value.toInt() != 0

  fun toByte(value: Boolean): Byte = if (value) 1 else 0

  fun isQuicheErrDone(result: Long): Boolean = result == QUICHE_ERR_DONE

  fun getQuicheErrorName(code: Int): String = ERROR_NAMES.getOrNull(-code - 1) ?: "error $code"

  /** Throws when [result] of [call] is a quiche error code. */
  fun assertQuicheError(call: String, result: Long) {
    if (result < 0) throw IOException("$call failed: ${getQuicheErrorName(result.toInt())}")
  }
}
