package com.jetbrains.thinclient.lux

import com.intellij.platform.split.connection.A.J.C
import com.intellij.platform.split.connection.A.h.J.A
import com.jetbrains.rd.framework.RdId
import java.util.concurrent.ConcurrentHashMap

/** The client's LUX state: the wire statistics, when they are gathered. */
class LuxClientService {
  @Volatile
  var wireStats: LuxWireStats? = null

  /** Wire statistics gathered in one [mode], per entity. */
  class LuxWireStats(private val mode: C) {
    private val perEntity = ConcurrentHashMap<RdId, A>()

    fun h(): C = mode

    fun h(id: RdId): A? = perEntity.computeIfAbsent(id) { A() }
  }

  companion object {
    private val instance = LuxClientService()

    fun getInstance(): LuxClientService = instance
  }
}
