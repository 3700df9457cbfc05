package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.A.I
import com.intellij.platform.split.connection.A.i
import java.util.concurrent.BlockingDeque

/** A transport over one QUIC stream: bytes received and to send, a queue that wakes its worker, and its state. */
abstract class QuicStreamTransport {
  protected val logger: Logger = Logger.getInstance(QuicStreamTransport::class.java)

  abstract val name: String
  abstract val receivedQueue: BlockingDeque<ByteArray>
  abstract val toSendQueue: BlockingDeque<ByteArray>
  abstract val wakeupQueue: BlockingDeque<Boolean>
  abstract val connected: i

  /** The log line of a state change. */
  protected fun h(previous: I?, current: I): String = "$name: ${previous ?: "-"} -> $current"
}
