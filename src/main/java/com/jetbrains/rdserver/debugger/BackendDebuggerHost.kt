package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession

object BackendDebuggerHost {
  /** Whether the client is shown the debugger through LUX: a guest is; the controlling client runs its own debugger UI. */
  @JvmStatic
  fun useLuxDebugger(session: ClientAppSession): Boolean = !session.isController
}
