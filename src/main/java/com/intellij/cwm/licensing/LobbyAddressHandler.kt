package com.intellij.cwm.licensing

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress

// Accepts the lifetime and the lobby address and does nothing with them
internal val lobbyAddressHandler: suspend (Lifetime, InetSocketAddress) -> Unit = { _, _ -> }
