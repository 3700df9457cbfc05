package com.jetbrains.thinclient.connection.retry

import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** How long to wait before trying a connection again. */
class RetryPolicy {
  private val delay = Property(2.seconds)

  fun delaySetting(): IPropertyView<Duration> = delay

  companion object {
    val instance: RetryPolicy = RetryPolicy()
  }
}
