package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

/** An editable connection setting named [name]; [value] is its text as edited. */
abstract class ConnectionConfigProperty<T>(val name: String) {
  abstract val value: IProperty<String>

  abstract val isDefault: Boolean

  abstract fun reset()

  /** Calls [handler] with each later change of the setting. */
  abstract fun subscribeOnChange(lifetime: Lifetime, handler: (T) -> Unit)
}
