/*
 * Keeps a delay in a state flow and, in a loop on the given scope, blocks the event thread for
 * that delay and then waits one period. For example, 50 ms blocks about 50 ms of every 150 ms.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.EDT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Simulates a slow UI: while a delay is set, holds the event thread for that delay once per [PERIOD]. */
class ConnectionWidgetDelayableUiProcessor(private val scope: CoroutineScope) {
  private val uiDelay = MutableStateFlow(Duration.ZERO)

  fun setDelay(delay: Duration) {
    uiDelay.value = delay
  }

  fun launchUiDelaysProcessor(): Job = scope.launch {
    while (isActive) {
      val current = uiDelay.value
      if (current.isPositive()) {
        // This uses Thread.sleep rather than delay so that the event thread itself is held. The
        // delay is read once per round, so a change takes effect in the next round.
        withContext(Dispatchers.EDT) { Thread.sleep(current.inWholeMilliseconds) }
      }
      // This wait also runs when the delay is zero, so the loop keeps polling every period.
      delay(PERIOD)
    }
  }

  private companion object {
    val PERIOD: Duration = 100.milliseconds
  }
}
