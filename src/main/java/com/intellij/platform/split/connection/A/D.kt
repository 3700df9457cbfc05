package com.intellij.platform.split.connection.A

/** The wire is connecting. */
object D : I("Connecting")
