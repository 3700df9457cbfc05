// Stand-in for the host platform's remote-development module: the local user's settings for remote sessions (the name shown to others).
package com.intellij.remoteDev.util

/** The local user's settings for remote sessions: the name shown to others. */
object LocalUserSettings {
  @Volatile
  private var userName: String? = null

  fun setUserName(name: String) {
    userName = name
  }
}
