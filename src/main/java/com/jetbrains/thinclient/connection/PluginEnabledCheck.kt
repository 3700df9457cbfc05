package com.jetbrains.thinclient.connection

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.extensions.PluginId
import com.jetbrains.rd.framework.IProtocol
import kotlinx.coroutines.future.await

/** Whether plug-ins are enabled on this client, for the session on [IProtocol]. */
object PluginEnabledCheck {
  /** Whether the client has any plug-in enabled. */
  suspend fun check(protocol: IProtocol): Boolean = PluginManagerCore.INSTANCE.getEnabledPluginRawList().await().isNotEmpty()

  /** Whether the plug-in [id] is enabled on the client. */
  suspend fun check(id: PluginId, protocol: IProtocol): Boolean =
    PluginManagerCore.INSTANCE.getEnabledPluginRawList().await().any { it.pluginId == id }
}
