package com.intellij.platform.split.connection.h.A

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** The connection settings: idle timeout, pings interval and transport lifetime termination delay; [d] is the application's. */
class A {
  @Volatile
  var idleTimeout: Duration = 30.seconds
    private set

  @Volatile
  var pingsInterval: Duration = 5.seconds
    private set

  @Volatile
  var terminationDelay: Duration = 10.seconds
    private set

  fun m(): String = "Connection idle timeout"

  fun t(timeout: Duration) {
    idleTimeout = timeout
  }

  fun J(): String = "Pings interval"

  fun J(interval: Duration) {
    pingsInterval = interval
  }

  fun x(): String = "Transport lifetime termination delay"

  fun A(delay: Duration) {
    terminationDelay = delay
  }

  companion object {
    @JvmField
    val d: A = A()
  }
}
