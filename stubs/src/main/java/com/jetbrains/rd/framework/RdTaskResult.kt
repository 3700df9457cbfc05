// Stand-in for the rd reactive library: the outcome of a call (a value, a cancellation or a fault).
package com.jetbrains.rd.framework

sealed class RdTaskResult<out T> {
  class Success<out T>(val value: T) : RdTaskResult<T>() {
    override fun toString(): String = "Success($value)"
  }

  class Cancelled : RdTaskResult<Nothing>() {
    override fun toString(): String = "Cancelled"
  }

  class Fault(val error: Throwable) : RdTaskResult<Nothing>() {
    override fun toString(): String = "Fault($error)"
  }
}
