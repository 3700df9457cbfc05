package com.intellij.platform.split.connection.impl.exceptions

/** A connection failure that ends the connection. */
class FatalConnectionException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

/** A connection failure after which the connection is tried again. */
class RecoverableConnectionException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
