/*
 * An IOException subtype, so handlers of IOException also receive it.
 */
package com.intellij.platform.split.connection.network.quic

import java.io.IOException

class QuicTimeoutException(message: String) : IOException(message)
