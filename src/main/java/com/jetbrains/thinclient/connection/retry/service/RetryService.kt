package com.jetbrains.thinclient.connection.retry.service

import com.intellij.openapi.components.service
import java.util.concurrent.atomic.AtomicInteger

/** Counts the client's connection retries (application service). */
class RetryService {
  private val connection = ConnectionRetries()

  fun connection(): ConnectionRetries = connection

  /** The retries of the connection; [h] is how many there were. */
  class ConnectionRetries {
    private val count = AtomicInteger()

    fun h(): Int = count.get()
  }

  companion object {
    fun getInstance(): RetryService = service()
  }
}
