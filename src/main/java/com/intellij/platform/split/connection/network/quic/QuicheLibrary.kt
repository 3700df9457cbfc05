/*
 * Declares the quiche C functions that JNA binds by name when Quiche.library loads the native
 * library. Results come back as raw integers, bytes or pointers. Byte results are C booleans,
 * which QuicheCommon.toBoolean reads as true when nonzero.
 */
package com.intellij.platform.split.connection.network.quic

import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Library
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.nio.ByteBuffer

/** The functions of the native quiche library that the transports call. */
@Suppress("FunctionName")
interface QuicheLibrary : Library {
  fun quiche_config_new(version: Int): Pointer
  fun quiche_config_set_max_idle_timeout(config: Pointer, millis: Long)
  /**
   * A negative result is a quiche error, which QuicheCommon.assertQuicheError turns into an
   * IOException. protos takes the length-prefixed form built in QuicheConfig.
   */
  fun quiche_config_set_application_protos(config: Pointer, protos: ByteArray, length: NativeSize): Int
  /**
   * Returns the new connection handle as a PointerByReference, which the quiche_conn functions
   * below take.
   */
  fun quiche_connect(serverName: String, scid: ByteArray, scidLength: NativeSize, local: Pointer, localLength: Int, peer: Pointer, peerLength: Int, config: Pointer): PointerByReference
  fun quiche_conn_timeout_as_millis(connection: PointerByReference): Long
  fun quiche_conn_timeout_as_nanos(connection: PointerByReference): Long
  /**
   * A NativeSize result holds a byte count or, when negative, a quiche error such as DONE. The
   * same holds for the stream and send calls.
   */
  fun quiche_conn_recv(connection: PointerByReference, buffer: ByteBuffer, length: NativeSize, info: quiche_recv_info): NativeSize
  fun quiche_conn_on_timeout(connection: PointerByReference)
  fun quiche_conn_is_established(connection: PointerByReference): Byte
  fun quiche_conn_is_closed(connection: PointerByReference): Byte
  fun quiche_conn_is_in_early_data(connection: PointerByReference): Byte
  fun quiche_conn_readable(connection: PointerByReference): Pointer
  /**
   * Returns nonzero while the iterator writes the next stream id into streamId. The iterator is
   * then released with quiche_stream_iter_free.
   */
  fun quiche_stream_iter_next(iterator: Pointer, streamId: LongByReference): Byte
  fun quiche_stream_iter_free(iterator: Pointer)
  /**
   * fin receives the stream-finished flag as a byte.
   */
  fun quiche_conn_stream_recv(connection: PointerByReference, streamId: Long, buffer: ByteBuffer, length: NativeSize, fin: ByteBuffer): NativeSize
  fun quiche_conn_stream_send(connection: PointerByReference, streamId: Long, buffer: ByteArray, length: NativeSize, fin: Byte): NativeSize
  fun quiche_conn_send(connection: PointerByReference, buffer: ByteBuffer, length: NativeSize, info: quiche_send_info): NativeSize
  /**
   * app is a boolean byte. reason may be null when reasonLength is zero.
   */
  fun quiche_conn_close(connection: PointerByReference, app: Byte, error: Long, reason: Pointer?, reasonLength: NativeSize): Int
  /**
   * Frees the native connection, after which the handle is not used again.
   */
  fun quiche_conn_free(connection: PointerByReference)
}
