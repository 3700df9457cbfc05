/*
 * Collects WireStats in registration order behind an application service; readers get copies of
 * the list.
 */
package com.intellij.platform.split.connection.widget

import com.intellij.openapi.components.service
import java.util.concurrent.CopyOnWriteArrayList

/** The wires whose statistics are shown (application service). */
class WireStatsRegistryService {
  private val wires = CopyOnWriteArrayList<WireStats>()

  fun register(stats: WireStats) {
    // The same instance registered again is not added a second time.
    wires.addIfAbsent(stats)
  }

  fun getRegisteredWires(): List<WireStats> = wires.toList()

  companion object {
    val instance: WireStatsRegistryService
      get() = service()
  }
}
