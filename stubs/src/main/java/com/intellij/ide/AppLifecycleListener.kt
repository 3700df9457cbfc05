// Stand-in for the host platform: told of the application's lifecycle.
package com.intellij.ide

import com.intellij.util.messages.Topic

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}

  companion object {
    @JvmField
    val TOPIC = Topic(AppLifecycleListener::class.java)
  }
}
