package com.intellij.platform.split.connection.A

/** The wire is closed. */
object z : I("Closed")
