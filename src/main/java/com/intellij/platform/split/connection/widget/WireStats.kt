package com.intellij.platform.split.connection.widget

import java.util.concurrent.atomic.AtomicLong

/** Byte counts of a wire named [name]. */
class WireStats(val name: String) {
  val sentBytes = AtomicLong()
  val receivedBytes = AtomicLong()
}
