package com.intellij.platform.split.connection.A.h.J

import java.util.concurrent.atomic.AtomicLong

/** The wire statistics of one protocol entity: messages and bytes received. */
class A {
  val messages = AtomicLong()
  val bytes = AtomicLong()
}
