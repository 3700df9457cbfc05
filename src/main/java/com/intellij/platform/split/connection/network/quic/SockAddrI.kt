package com.intellij.platform.split.connection.network.quic

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.net.Inet4Address
import java.net.InetSocketAddress

/** A native socket address for quiche: [quicheSockAddr] points at [nativeSize] bytes of `sockaddr_in`/`sockaddr_in6`. */
class SockAddrI(val quicheSockAddr: Pointer, val nativeSize: Int) {
  fun size(): Int = nativeSize
}

/** This address as a Linux `sockaddr_in` (family 2) or `sockaddr_in6` (family 10). */
fun InetSocketAddress.getQuicheSockAddr(): SockAddrI {
  val ip = address.address
  val v4 = address is Inet4Address
  val size = if (v4) 16 else 28
  val memory = Memory(size.toLong()).also { it.clear() }
  memory.setShort(0, (if (v4) 2 else 10).toShort())
  memory.setByte(2, (port ushr 8).toByte())
  memory.setByte(3, port.toByte())
  memory.write(if (v4) 4 else 8, ip, 0, ip.size)
  return SockAddrI(memory, size)
}
