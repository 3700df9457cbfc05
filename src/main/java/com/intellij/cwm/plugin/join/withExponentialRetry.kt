package com.intellij.cwm.plugin.join

import kotlinx.coroutines.delay
import kotlin.math.pow

private const val FIRST_DELAY_MILLIS = 1_000L

/**
 * Runs [action], and after a failure again, at most [attempts] times in all, waiting 1 s, then [factor] times longer each time.
 * The last failure is thrown.
 */
suspend fun <T> withExponentialRetry(factor: Double, attempts: Int, action: suspend () -> T): T {
  require(attempts > 0) { "at least one attempt: $attempts" }
  var attempt = 0
  while (true) {
    try {
      return action()
    }
    catch (e: Exception) {
      if (e is kotlinx.coroutines.CancellationException || ++attempt >= attempts) throw e
      delay((FIRST_DELAY_MILLIS * factor.pow(attempt - 1)).toLong())
    }
  }
}
