package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** The thin client's connection for controlling an unattended host (light application service); [session] is empty when there is none. */
@Service
class ThinClientUnattendedHostControlHost {
  val session: IProperty<UnattendedHostControlConnection?> = Property(null)

  companion object {
    @JvmStatic
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}
