package com.intellij.platform.split.connection.A

import com.intellij.platform.split.connection.network.quic.getQuicheSockAddr
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.InetSocketAddress

class ConnectionStateTest {
  @Test
  fun `a connection state moves until it is closed or failed, then stays`() {
    val state = i()
    assertEquals(D, state.value)
    assertTrue(i.J.A(state) && !i.J.h(state))
    state.h(a)
    assertTrue(i.J.h(state))
    state.h(z)
    state.h(a)
    assertEquals(z, state.value)
    assertFalse(i.J.A(state))

    val failed = i()
    failed.h(n(IllegalStateException("timeout")))
    failed.h(z)
    assertEquals("Failed: timeout", failed.value.toString())
  }

  @Test
  fun `a socket address is laid out as sockaddr_in`() {
    val address = InetSocketAddress("127.0.0.1", 443).getQuicheSockAddr()
    assertEquals(16, address.size())
    assertArrayEquals(byteArrayOf(2, 0, 1, 0xbb.toByte(), 127, 0, 0, 1), address.quicheSockAddr.getByteArray(0, 8))
  }
}
