package com.intellij.platform.split.connection.impl

/** A state of a project connection. */
abstract class ConnectionState
