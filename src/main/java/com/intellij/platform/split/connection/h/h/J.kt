package com.intellij.platform.split.connection.h.h

/** The host refused the connection; trying again would not help. */
class J(message: String) : Exception(message)
