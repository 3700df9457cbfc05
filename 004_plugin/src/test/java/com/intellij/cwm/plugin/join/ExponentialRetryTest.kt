package com.intellij.cwm.plugin.join

import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.IOException

class ExponentialRetryTest {
  @Test
  fun `a failing call is retried after 1 s, then 2 s, until it answers`() = runTest {
    var calls = 0
    val answer = withExponentialRetry(2.0, 3) {
      if (++calls < 3) throw IOException("host not reached")
      "sent"
    }
    assertEquals("sent", answer)
    assertEquals(3, calls)
    assertEquals(3_000L, currentTime)
  }

  @Test
  fun `the last failure is thrown when every attempt fails`() = runTest {
    var calls = 0
    val error = assertThrows<IOException> {
      withExponentialRetry(2.0, 2) { calls++; throw IOException("attempt $calls") }
    }
    assertEquals("attempt 2", error.message)
    assertEquals(2, calls)
  }
}
