package com.intellij.cwm.backend.reporting

import com.jetbrains.codeWithMe.client.ClientInfo

object ClientMonikers {
  /** A short name of a client for notices: its product and version. */
  fun moniker(clientInfo: ClientInfo): String = "${clientInfo.product} ${clientInfo.version}"
}
