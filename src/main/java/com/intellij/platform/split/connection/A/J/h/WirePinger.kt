package com.intellij.platform.split.connection.A.J.h

import kotlin.time.Duration

/** Pings over a wire; [h] sets the one-side delay added to what the wire sends. */
class WirePinger {
  @Volatile
  var delay: Duration = Duration.ZERO
    private set

  fun h(delay: Duration) {
    this.delay = delay
  }
}
