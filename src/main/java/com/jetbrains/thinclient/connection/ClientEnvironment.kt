package com.jetbrains.thinclient.connection

/** Error codes the client reports. */
object ClientEnvironment {
  const val SESSION_NOT_FOUND = 1
}
