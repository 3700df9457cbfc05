package com.intellij.platform.split.connection.A

/** The wire is connected. */
object a : I("Connected")
