package com.jetbrains.rdserver.links

import com.intellij.openapi.components.service
import java.util.concurrent.CopyOnWriteArrayList

/** The join links this host has handed out: a link over the web and its counterpart for the connection app. */
class HostLinkRegistry {
  private val links = CopyOnWriteArrayList<Pair<String, String>>()

  fun register(httpLink: String, gatewayLink: String) {
    links.add(httpLink to gatewayLink)
  }

  companion object {
    fun getInstance(): HostLinkRegistry = service()
  }
}
