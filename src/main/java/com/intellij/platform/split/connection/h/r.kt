package com.intellij.platform.split.connection.h

/** Flags of the client's current link; [i] is the application's. */
class r private constructor() {
  private val flag = F()

  fun h(): F = flag

  /** A flag that stays unset (null) until the connection sets it. */
  class F {
    @Volatile
    private var value: Boolean? = null

    fun h(value: Boolean) {
      this.value = value
    }

    fun h(): Boolean? = value
  }

  companion object {
    @JvmField
    val i: r = r()
  }
}
