package com.intellij.platform.split.connection.h

import com.jetbrains.thinclient.connection.ConnectionParameters

/** Statistics of connection parameters: [h] is their kind as reported. */
object n {
  fun h(parameters: ConnectionParameters): String = parameters.h()
}
