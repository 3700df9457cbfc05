package com.intellij.platform.split.connection.widget

object WireStatsPresentationUtil {
  /** One line per wire: its name and the bytes sent and received. */
  fun getWireStatsPresentableText(wires: List<WireStats>): String =
    if (wires.isEmpty()) "No wires"
    else wires.joinToString("\n") { "${it.name}: sent ${it.sentBytes.get()} B, received ${it.receivedBytes.get()} B" }
}
