// Stand-in for the host platform: user-data helpers for Kotlin.
package com.intellij.openapi.util

/** Removes the value of [key] from this holder and answers it. */
fun <T> UserDataHolder.removeUserData(key: Key<T>): T? {
  val value = getUserData(key)
  putUserData(key, null)
  return value
}
