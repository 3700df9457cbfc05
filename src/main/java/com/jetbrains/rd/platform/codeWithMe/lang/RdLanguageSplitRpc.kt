package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.openapi.components.service

/** The backend's answer about a plug-in's module split, reached from the frontend. */
interface RdLanguageSplitRpc {
  suspend fun getModulesInfo(pluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo

  companion object {
    fun getInstance(): RdLanguageSplitRpc = service()
  }
}
