// Stand-in for the host platform's remote-development module: the tracing scope of the remote-development connection.
package com.intellij.remoteDev.tracing

import com.intellij.platform.diagnostic.telemetry.Scope

/** Tracing scope of the remote-development connection. */
@JvmField
val RDCT: Scope = Scope("rdct")
