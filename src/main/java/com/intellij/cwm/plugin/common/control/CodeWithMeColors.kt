package com.intellij.cwm.plugin.common.control

object CodeWithMeColors {
  private const val BUCKETS = 8

  /** A colour bucket for [userName]: the first free one from its name's hash on, or that one when all are taken. */
  fun calculateColorBucketForUser(userName: String, occupied: List<Int>): Int {
    val start = Math.floorMod(userName.hashCode(), BUCKETS)
    return (0 until BUCKETS).map { (start + it) % BUCKETS }.firstOrNull { it !in occupied } ?: start
  }
}
