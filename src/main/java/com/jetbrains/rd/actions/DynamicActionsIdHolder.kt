package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.components.Service
import java.util.WeakHashMap

/** Ids for actions that have no registered id, made once per action for one client session. */
@Service
class DynamicActionsIdHolder {
  private val ids = WeakHashMap<AnAction, String>()
  private var nextId = 0

  fun getOrCreateId(action: AnAction): String = synchronized(ids) { ids.getOrPut(action) { "dynamic.${nextId++}" } }
}
